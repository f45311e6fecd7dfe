/*
 * Shows a screen that works out bicarbonate and base excess from a blood pH and pCO2 that the user
 * types in, inside the drawer and action bar shell inherited from MainActivity. onCreate does all
 * setup in one fixed order. It checks the drawer item, updates the notification record, installs
 * the drawer toggle, colours the status and action bars, inflates the calculator layout and wires
 * its listeners, then adds that layout to the inherited content frame. The calculate listener
 * validates both inputs in turn and then applies the Henderson–Hasselbalch relation and a linear
 * base-excess formula, rounding with roundnum. The options menu starts share, about, settings,
 * feedback and store-rating screens, and the rating screen opens only when isNetworkAvailable
 * reports a connection.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BaseExcess extends MainActivity {
    public static final String TAG = "BaseExcess";

    /**
     * Calculator layout inflated in onCreate; the listeners find their input and result views
     * through it.
     */
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, and
     * drawableCallback posts and cancels drawable runnables on it.
     */
    private final Handler handler = new Handler();
    /**
     * Action bar background that the next colour transition fades from; onCreate replaces it with
     * the new layer once the transition is set up.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer, then onCreate sets it to the screen's own colour.
     */
    private int currentColor = 0xFF666666;


    /**
     * Builds an instance with the no-argument constructor and does nothing else.
     */
    public static BaseExcess newInstance() {
        return new BaseExcess();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Highlight the selected item in the drawer
        ListView listview = (ListView) findViewById(R.id.left_drawer);
        // Checks position 3, the fourth row, of the drawer list to highlight this screen.
        listview.setItemChecked(3, true);
        NotificationsInAppDBAdapter notificationDBAdapter = new NotificationsInAppDBAdapter(this);
        // The adapter is opened before the update and closed right after, so no database handle
        // stays open past this call.
        notificationDBAdapter.Open();
        notificationDBAdapter.updateNotificationMenuRead("C13", "1");
        notificationDBAdapter.close();
        final DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle runs menuRun with the same index 3 and key "C13" used above whenever the
        // drawer finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C13", true);
            }
        };
        mDrawer.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow, and
        // onOptionsItemSelected treats its click as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Bicarbonate & Base Excess");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null parent means the root's layout params in the XML are not applied until the view
        // is added to content at the end of onCreate.
        rootView = inflater.inflate(R.layout.baseexcess, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String str_reference = "";
                // Builds an HTML page with a viewport meta tag for mobile width, plus the citation
                // as a list item; CalcRefrence gets it under the "reftext" extra.
                str_reference = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                str_reference += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                str_reference += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                str_reference += "<li>Siggaard-Andersen O. ";
                str_reference += "\nAn acid-base chart for arterial blood with normal and pathophysiological reference areas. ";
                str_reference += "\nScan J Clin Lab Invest. 27:239-245, 1971.\t\n</li>";
                str_reference += "</ul>";

                str_reference += "<br />";
                str_reference += "</body></html>";

                Intent i = new Intent(BaseExcess.this, CalcRefrence.class);
                i.putExtra("calcname", "Bicarbonate & Base Excess");
                i.putExtra("reftext", str_reference);
                startActivity(i);
            }
        });
        Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is cleared, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        ColorDrawable firstcolorDrawable = new ColorDrawable(currentColor);
        Drawable firstdrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Colour is the bottom layer, so the actionbar_bottom drawable is drawn over the grey.
        oldBackground = new LayerDrawable(new Drawable[]{firstcolorDrawable, firstdrawable});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, drawable});
        getSupportActionBar().setBackgroundDrawable(ld);

        // The transition wraps the old and new layers and replaces ld as the action bar
        // background, then cross-fades from grey to the new colour over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);

        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Later transitions start from the current colour layer, not the grey one.
        oldBackground = ld;

        setBanner("MCI");
        final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
        final EditText txt_gquery = (EditText) rootView.findViewById(R.id.txt_gquery);
        final TextView txt_bicarbo = (TextView) rootView.findViewById(R.id.txt_bicarbo);
        final TextView txt_base = (TextView) rootView.findViewById(R.id.txt_base);
        Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        // Reset clears both inputs and shows "0" in both results, the same state a failed
        // calculation leaves.
        btnreset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                txt_query.setText("");
                txt_gquery.setText("");
                txt_bicarbo.setText("0");
                txt_base.setText("0");

            }
        });

        btncalctemp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast toast;
                double bicarbonate, Base_Excess, temp_pH, temp_pCO2;
                String alrt_Base_Excess;
                Base_Excess = 0;
                bicarbonate = 0;
                alrt_Base_Excess = "";

                // Results are zeroed before validation, so any rejected input leaves no stale
                // result on screen.
                txt_bicarbo.setText("0");
                txt_base.setText("0");
                // matches("") is true only for an empty string. Checks run in a fixed order: pH
                // present, pH in 5.5–8.0 inclusive, pCO2 present, pCO2 numeric, pCO2 in 10–200
                // inclusive. The first failure shows a centred short toast and skips the rest.
                if (!fullstop(txt_query).matches("")) {


                    if (parseOrNaN(fullstop(txt_query)) >= 5.5 && parseOrNaN(fullstop(txt_query)) <= 8.0) {
                        if (!fullstop(txt_gquery).matches("")) {
                            // Accepts digits with an optional fraction ("40", "40.", "40.5") or a
                            // leading dot (".5"). Signs and exponents are rejected, so the
                            // parseDouble calls below get only strings they can read.
                            if (fullstop(txt_gquery).matches("[0-9]+(\\.[0-9]*)?|\\.[0-9]+")) {

                                if (Double.parseDouble(fullstop(txt_gquery)) >= 10 && Double.parseDouble(fullstop(txt_gquery)) <= 200) {

                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Hides the soft keyboard so the results under the inputs can
                                    // be seen.
                                    imm.hideSoftInputFromWindow(txt_gquery.getWindowToken(), 0);
                                    temp_pH = Double
                                            .parseDouble(fullstop(txt_query));
                                    temp_pCO2 = Double.parseDouble(fullstop(txt_gquery));
                                    // Henderson–Hasselbalch with pCO2 solubility 0.03 and pKa 6.1.
                                    // For example, pH 7.4 and pCO2 40 give 40 × 0.03 × 10^1.3 ≈
                                    // 1.2 × 19.95 ≈ 23.94.
                                    bicarbonate = (temp_pCO2 * 0.03)
                                            * (Math.pow(10, (temp_pH - 6.1)));
                                    // Continuing the example: 0.9287 × 23.94 + 7.4 × 13.77 −
                                    // 124.58 ≈ 22.24 + 101.90 − 124.58 ≈ −0.45.
                                    Base_Excess = (0.9287 * bicarbonate) + (temp_pH * 13.77) - 124.58;

                                    Base_Excess = Base_Excess * 10 / 10;
                                    bicarbonate = bicarbonate * 10 / 10;
                                    // Both bounds are strict, so values from −2 to 2 inclusive
                                    // leave the label empty. The example −0.45 shows as "-0.4 - "
                                    // with nothing after the dash.
                                    if (Base_Excess > 2) {
                                        alrt_Base_Excess = "metabolic alkalosis is too high";
                                    } else if (Base_Excess < -2) {
                                        alrt_Base_Excess = "metabolic acidosis is too low";
                                    }


                                    // One decimal place, so 23.94 is shown as 23.9.
                                    txt_bicarbo.setText(String.valueOf(roundnum(bicarbonate, 1)));

                                    txt_base.setText(String.valueOf(roundnum(Base_Excess, 1)) + " - " + alrt_Base_Excess);
                                } else {
                                    toast = Toast.makeText(BaseExcess.this, "Enter pCO2 between 10 to 200.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }

                            } else {
                                toast = Toast.makeText(BaseExcess.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            toast = Toast.makeText(BaseExcess.this, "Enter pCO2 Value.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        toast = Toast.makeText(BaseExcess.this, "Enter pH between 5.5 to 8.0.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(BaseExcess.this, "Enter pH Value.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }


            }
        });


        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 places the calculator beneath any children already in the inherited content
        // frame.
        content.addView(rootView, 0);

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // menuSearch is not declared here, so the base menu setup runs first, before this screen
        // hides the item.
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null) {
                // Search is hidden only when the starting intent carries the extra "frmsrch" with
                // the exact value "y". A missing bundle or a missing extra leaves it visible.
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves the same as the back key.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent share_mail = new Intent(android.content.Intent.ACTION_SEND);
            share_mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share_mail.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            share_mail.setType("text/plain");
            startActivity(Intent.createChooser(share_mail, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(BaseExcess.this, About.class);
            startActivity(i);
        } else if (id == R.id.action_settings) {
            Intent i = new Intent(BaseExcess.this, Settings.class);
            startActivity(i);
        } else if (id == R.id.action_send_feedback) {
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent i = new Intent(BaseExcess.this, PostFeedback.class);
            i.putExtras(b);
            startActivity(i);
        } else if (id == R.id.action_rate) {
            if (isNetworkAvailable()) {
                // The market: URI is passed to MainActivity.startLink only when a network is
                // connected; otherwise a toast explains why nothing opened.
                MainActivity.startLink(BaseExcess.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(BaseExcess.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, and that case reports false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Lets the action bar redraw an animating background: invalidation sets the drawable again,
     * and scheduling posts or removes its frames on handler using the uptime given in when.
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
     * Scales by 10^val, rounds to the nearest long and scales back. For example, 23.943 with val 1
     * gives 239.43, then 239, then 23.9. Math.round rounds halves upward, so −0.45 gives −4.5,
     * then −4, then −0.4.
     */
    public double roundnum(double num, int val) {
        double res;
        res = Math.round(num * Math.pow(10, val)) / Math.pow(10, val);
        return res;
    }


}
