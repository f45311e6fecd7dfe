/*
 * Shows a calculator that estimates glomerular filtration rate from a height and a serum
 * creatinine value, recalculating live whenever either value or its unit changes. onCreate builds
 * the screen on MainActivity's drawer and action bar, inflates the calculator layout, and wires
 * text watchers and unit spinners that all lead into calculateFunction. The spinners store unit
 * multipliers in serum_value and height_value, and calculateFunction reads both on every call, so
 * a changed factor takes effect on the next recalculation. The options menu, network check and
 * search hiding handle the same actions as Glucose_Infusion_Rate.
 */
package com.galdalio;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A class for Calculation Purpose GlomerularFiltration Rate Estimate (Updated Schwartz Formula).
 * Value is in different units which are converted to a common unit for calculation.
 *
 */
public class Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula extends MainActivity {

    /**
     * Container taken from the activity's own views; the inflated calculator view is inserted into
     * it at index 0 once all wiring is done.
     */
    FrameLayout content;
    View rootView;
    Spinner serum_spinner, height_spinner;
    Button btn_calculate;
    EditText ed_height, ed_serum_creat;
    TextView txt_result;
    RelativeLayout layout_reference;
    public static final String TAG = "Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula";
    /**
     * Main-thread handler that drawableCallback uses to run and cancel a drawable's scheduled
     * frames.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar's previous background so a colour change can crossfade from it; after
     * onCreate it points at the teal layer stack.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first frame of the fade and is replaced by the teal value
     * during onCreate.
     */
    private int currentColor = 0xFF666666;
    /**
     * Multipliers that convert the entered creatinine to mg/dL and the entered height to cm; 1.00
     * matches spinner position 0 (mg/dL and cm), so results are correct before any unit is picked.
     */
    double serum_value = 1.00, height_value = 1.00;
    /**
     * Builds an instance with the no-argument constructor and sets nothing on it.
     */
    public static Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula newInstance() {
        return new Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula();

    }
    /**
     * For any drawable given this object as its callback, redraw requests replace the action bar
     * background and timed animation steps run through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling passes an uptime-based time, which is the form postAtTime
            // expects.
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

        // Highlights drawer row index 2 as this screen's entry; the same index is passed to
        // menuRun when the drawer opens.
        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        mDrawerList.setItemChecked(2, true);

        // The adapter is opened, used for one update keyed by this calculator's code string, and
        // closed before onCreate continues, so the activity holds no handle afterwards.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C196", "1");// update after viewing the new item
        notificationsInAppDBAdapter.close();

        setBanner("MCI");
        Window window = getWindow();

        // Drawing the system bar background and clearing translucency are both needed for
        // setStatusBarColor to have a visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // Background actionbar
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        // The grey colour sits under the bar's bottom drawable in a two-layer stack, which forms
        // the starting look of the fade.
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        // From here currentColor holds teal, so the second layer stack differs from the first only
        // in its base colour.
        currentColor = Color.parseColor("#FF097679");
        // Code color for Fill Action Bar
        ColorDrawable colorDrawable_ = new ColorDrawable(currentColor);
        Drawable bottomDrawable_ = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable_, bottomDrawable_ });

        // set background APP BAR
        getSupportActionBar().setBackgroundDrawable(ld);

        // color change Actionbar
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

        // The TransitionDrawable replaces the plain teal background set just before, and
        // startTransition(20) crossfades from grey to teal over 20 ms.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Storing the teal stack means any later transition starts from teal rather than grey.
        oldBackground = ld;

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The indicator is disabled below, so the home slot shows the up arrow enabled further on;
        // opening the drawer still runs menuRun for item 2.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C196",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Aligns the toggle with the drawer's current open or closed state after the listener is
        // attached.
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Glomerular Filtration Rate Estimate by Updated Schwartz");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it gets its layout params from content when it is added at
        // the end of onCreate.
        rootView = inflater.inflate(R.layout.glomerular_filtration_rate_estimate_update_schwartz_formula, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rebuilt on each tap: an HTML page listing the reference papers, passed with a
                // title to CalcRefrence in the calcname and reftext extras; the viewport tag fixes
                // the scale at 1.0 and turns off zoom.
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body>"
                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />"
                        + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li> Staples A, LeBlond R, Watkins S, et. al. Validation of the revised Schwartz estimating equation in a predominantly non-CKD population. Pediatr Nephrol. 2010 Nov;25(11):2321-6.   </li>";

                html = html + "<li> Schwartz GJ, Munoz A, Schneider MF, et. al. New equations to estimate GFR in children with CKD. J Am Soc Nephrol. 2009 Mar;20(3):629-37.    </li>";
                html = html + "<li> Schwartz GJ, Feld LG, Langford DJ. A simple estimate of glomerular filtration rate in full-term infants during the first year of life. J Pediatr. 1984 Jun;104(6):849-54.     </li>";
                html = html + "<li> Schwartz GJ, Gauthier B. A simple estimate of glomerular filtration rate in adolescent boys. J Pediatr. 1985 Mar;106(3):522-6. </li>";



                html = html + "</ul>";
                html = html + "<br />";
                html = html + "</body></html>";



                Intent i = new Intent(Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.this, CalcRefrence.class);
                i.putExtra("calcname", "Glomerular Filtration Rate Estimate by Updated Schwartz");
                i.putExtra("reftext", html);
                startActivity(i);
            }
        });
        serum_spinner = (Spinner) rootView.findViewById(R.id.serum_spinner);
        height_spinner = (Spinner) rootView.findViewById(R.id.height_spinner);
        ed_height = (EditText) rootView.findViewById(R.id.ed_height);
        ed_serum_creat = (EditText) rootView.findViewById(R.id.ed_serum_creat);
        btn_calculate = (Button) rootView.findViewById(R.id.btn_calculate);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        // The spinner listeners map array positions to conversion factors, so reordering or adding
        // units means changing those branches too.
        String serum_unit[] = {"mg/dL", "mcmol/L", "mg%", "mmol/L"};
        String height_unit[] = {"cm", "in","m"};

        ArrayAdapter<String> adapterRegistry = new ArrayAdapter<String>
                (this,	android.R.layout.simple_list_item_1, serum_unit);
        serum_spinner.setAdapter(adapterRegistry);

        ArrayAdapter<String> adapterRegistry1 = new ArrayAdapter<String>
                (this,	android.R.layout.simple_list_item_1, height_unit);
        height_spinner.setAdapter(adapterRegistry1);

        // Same text calculateFunction shows when either field is empty.
        txt_result.setText("Glomerular Filtration Rate 0 mL/min/1.73 m\u00B2");

        // Recalculates on every keystroke, so a partial entry is parsed as soon as it is typed;
        // the empty case is handled inside calculateFunction.
        ed_serum_creat.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                calculateFunction();
            }

        });
        // Height edits recalculate the same way, so both fields share the one calculateFunction
        // path.
        ed_height.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                calculateFunction();

            }

        });
        // Sets serum_value from the chosen unit and always recalculates. Example: 88.4 mcmol/L ×
        // 0.0113122171945701 ≈ 1.0 mg/dL, and 0.0884 mmol/L × 11.3122171945701 ≈ 1.0 mg/dL; mg%
        // uses the same factor as mg/dL. A position outside 0 to 3 keeps the previous factor.
        serum_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // conversion factor to mg/dL
                if (position == 0) {
                    serum_value = 1.00;


                } else if (position == 1) {
                    serum_value = 0.0113122171945701;


                }else if (position == 2) {
                    serum_value = 1.00;


                }else if (position == 3) {
                    serum_value = 11.3122171945701;


                }
                calculateFunction();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sets height_value (inches ×2.54, metres ×100, so 40 in becomes 101.6 cm), but
        // recalculates only when the height field has text.
        height_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // conversion factor to cm
                if (position == 0) {
                    height_value = 1.00;
                } else if (position == 1) {
                    height_value = 2.54;
                }else if (position == 2) {
                    height_value = 100.00;
                }

                if (!(fullstop(ed_height).length() == 0)) {

                    Log.d("heightspinner",String.valueOf(position));

                    calculateFunction();




                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Results already update on every edit and unit change, so the button is hidden; its click
        // handler runs the same calculation if it is ever shown.
        btn_calculate.setVisibility(View.GONE);
        btn_calculate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                calculateFunction();

            }
        });
        // Index 0 places rootView beneath any other children already in content.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Both fields must be non-empty, as returned by fullstop; otherwise the result shows 0. Each
     * value is multiplied by its unit factor before the formula. Example: 40 in and 44.2 mcmol/L
     * become 101.6 cm and 0.5 mg/dL, and 101.6 × 0.413 / 0.5 = 83.9216, shown as 83.92.
     */
    private void calculateFunction ()
    {

        if (!(fullstop(ed_serum_creat).length() == 0|| fullstop(ed_height).length() == 0)) {

            double user_creat = Double.parseDouble(fullstop(ed_serum_creat).toString());
            user_creat = serum_value*user_creat;

            double user_height = Double.parseDouble(fullstop(ed_height).toString());
            user_height = user_height*height_value;

            Log.d("values",String.valueOf(user_creat)+"::"+ String.valueOf(user_height));

            // GFR = 0.413 * height (cm) / serum creatinine (mg/dL)
            double gfr = user_height*0.413/user_creat;
            // "%.2f" rounds to two decimals using the default locale, so some devices show a comma
            // as the decimal separator.
            txt_result.setText("Glomerular Filtration Rate "+String.format("%.2f", gfr)+" mL/min/1.73 m\u00B2");

        }else
        {
            txt_result.setText("");
            txt_result.setText("Glomerular Filtration Rate 0 mL/min/1.73 m\u00B2");
        }
    }

    /**
     * Only delegates to MainActivity's back handling.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Every branch ends in return false, including handled items. Home acts as back, share opens a
     * plain-text chooser, about, settings and feedback each start their own activity (feedback
     * with a "title" extra), and rate opens the store page only when isNetworkAvailable is true,
     * otherwise it shows a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            super.onBackPressed();
        } else

        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (id == R.id.action_about) {

            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_settings) {

            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.action_send_feedback) {

            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");

            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(args);
            startActivity(i);
        } else if (id == R.id.action_rate) {

            if(isNetworkAvailable()){
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }else{
                Toast.makeText(this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected()){
            return true;
        }
        return false;
    }


    /**
     * Hides menuSearch only when the launching intent's frmsrch extra equals "y"; with no extras,
     * no key or any other value it stays visible. Always returns true, so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        /** Hide search when opened from search */
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            String search = extras.getString("frmsrch");
            if (search != null && search.equals("y")) {
                menuSearch.setVisible(false);
            }
        }


        return true;
    }

}
