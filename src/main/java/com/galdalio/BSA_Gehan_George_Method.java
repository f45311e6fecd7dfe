/*
 * Shows a screen that computes body surface area by the Gehan & George formula from a typed height
 * and weight, each in a unit the user picks, and prints the result with zero to three decimals.
 * onCreate fades the action bar colour, sets up the drawer toggle, inflates the calculator layout
 * into the inherited content frame and fills the three spinners. Both text watchers and all three
 * spinner listeners call calculateFunction, which reads the shared fields height_value,
 * weight_value and spinner_decimal_pos. The options menu leads to back, share, about, settings,
 * feedback and the store page.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BSA_Gehan_George_Method extends MainActivity {
    public static final String TAG = "BSA_Gehan_George_Method";
    View rootView;
    FrameLayout content;
    Spinner spinner_height, spinner_weight, spinner_decimal;
    EditText ed_weight, ed_height;
    TextView txt_bsa;
    RelativeLayout layout_reference;
// ************************ Action Bar Color Transition ***************************************************************

    private final Handler handler = new Handler();
    /**
     * Holds the layered background that the next colour transition fades from; onCreate replaces
     * it with the new layer once the fade has started.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as grey, which onCreate uses for the starting layer before overwriting it with the
     * teal target colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * Forwards a drawable's redraw requests to the action bar and its timed frames to the handler,
     * so animation steps run on the handler's thread.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable again as the background makes the action bar draw its current
            // state.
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
     * Returns a new instance with nothing set on it.
     */
    public static BSA_Gehan_George_Method newInstance() {
        BSA_Gehan_George_Method fragment = new BSA_Gehan_George_Method();
        return fragment;
    }

    /**
     * Index chosen in the decimal spinner, 0 to 3, which equals the number of decimals shown.
     */
    int spinner_decimal_pos = 0;
    /**
     * Multipliers that turn the typed height into centimetres and the typed weight into kilograms;
     * each stays 0 until its unit spinner reports a selection.
     */
    double height_value = 0, weight_value = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(2, true);

        // Marks the menu entry keyed "C190" as read; the adapter is opened before the update and
        // closed right after it.
        NotificationsInAppDBAdapter inAppDBAdapter = new NotificationsInAppDBAdapter(BSA_Gehan_George_Method.this);
        inAppDBAdapter.Open();
        inAppDBAdapter.updateNotificationMenuRead("C190", "1");
        inAppDBAdapter.close();

        setBanner("MCI");

        Window window = getWindow();
        // Drawing system bar backgrounds must be on, and translucent status off, for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // ************************  Action Bar  ************************************************************************
        ColorDrawable old = new ColorDrawable(currentColor);
        Drawable bottomOld = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The start layer is grey over the bottom drawable and the target layer is teal over a
        // second copy of it, so only the colour changes during the fade.
        oldBackground = new LayerDrawable(new Drawable[]{old, bottomOld});
        int newColor = Color.parseColor("#FF097679");
        currentColor = newColor;
        ColorDrawable newColorDrawable = new ColorDrawable(newColor);
        Drawable bottomNew = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newLayer = new LayerDrawable(new Drawable[]{newColorDrawable, bottomNew});
        getSupportActionBar().setBackgroundDrawable(newLayer);

        int duration = 20;
        // Cross-fades from the grey layer to the teal layer over 20 ms, replacing the plain teal
        // background set just before.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newLayer});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(duration);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // A later transition would start from teal rather than grey.
        oldBackground = newLayer;
        //------------------MAIN LIST DRAWER----------------
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with index 2 and key "C190", the same index checked in
        // the drawer list and the same key marked read above.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C190", true);
            }

        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows as an up arrow, which
        // onOptionsItemSelected handles as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Body Surface Area Gehan & George Method");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is added to the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.bsa_gehan_george_method, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an HTML page from a head, one reference item and closing tags, and passes
                // it with the calculator name to CalcRefrence.
                String references = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                String ref = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>  Gehan EA, George SL. Estimation of human body surface area from height and weight. Cancer Chemother Rep. 1970 Aug;54(4):225-35." + "  </li></ul>";
                references = references + ref + "<br />" + "</body></html>";
                Intent intent = new Intent(BSA_Gehan_George_Method.this, CalcRefrence.class);
                intent.putExtra("calcname", "Body Surface Area Gehan & George Method");
                intent.putExtra("reftext", references);
                startActivity(intent);
            }
        });
        spinner_height = (Spinner) rootView.findViewById(R.id.spinner_height);
        spinner_weight = (Spinner) rootView.findViewById(R.id.spinner_weight);
        spinner_decimal = (Spinner) rootView.findViewById(R.id.spinner_decimal);
        ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
        ed_height = (EditText) rootView.findViewById(R.id.ed_height);
        txt_bsa = (TextView) rootView.findViewById(R.id.txt_bsa);
        // The order of these arrays must match the index branches in the listeners: heights with
        // the centimetre factors, weights with the kilogram factors, and each decimal entry's
        // index equals its decimal count.
        String[] sList = {"cm", "ft", "in", "micm", "mm", "m", "nm", "yd"};
        String[] sList1 = {"gm", "kg", "lb", "mg"};
        String[] sList2 = {"0", "1", "2", "3"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sList);
        spinner_height.setAdapter(adapter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sList1);
        spinner_weight.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sList2);
        spinner_decimal.setAdapter(adapter2);

        // Every edit to either field recalculates, so the result follows each keystroke.
        ed_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateFunction();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ed_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateFunction();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Conversion factors to centimetres
        spinner_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: index 1 (ft) gives 30.48, so 6 typed becomes 182.88 cm; an index
                // outside 0 to 7 keeps the previous factor.
                if (i == 0)
                    height_value = 1;
                else if (i == 1)
                    height_value = 30.48;
                else if (i == 2)
                    height_value = 2.54;
                else if (i == 3)
                    height_value = 0.0001;
                else if (i == 4)
                    height_value = 0.1;
                else if (i == 5)
                    height_value = 100;
                else if (i == 6)
                    height_value = 1e-7;
                else if (i == 7)
                    height_value = 91.44;
                calculateFunction();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Conversion factors to kilograms
        spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: index 2 (lb) gives 0.45359237, so 150 typed becomes about 68.04 kg.
                if (i == 0)
                    weight_value = 0.001;
                else if (i == 1)
                    weight_value = 1;
                else if (i == 2)
                    weight_value = 0.45359237;
                else if (i == 3)
                    weight_value = 0.000001;
                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_decimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored before recalculating so a new decimal choice shows at once.
                spinner_decimal_pos = i;
                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the calculator first among the content frame's children.
        content.addView(rootView, 0);
    }

    private void calculateFunction() {
        // Calculates only when both fields hold text; otherwise the result shows a bare "0" with
        // no unit.
        if (fullstop(ed_height).length() != 0 && fullstop(ed_weight).length() != 0) {
            // Each typed number is scaled by its unit factor, so the formula always sees
            // centimetres and kilograms.
            double myHeight = height_value * Double.parseDouble(fullstop(ed_height).toString());
            double myWeight = weight_value * Double.parseDouble(fullstop(ed_weight).toString());
            // Gehan & George: BSA = 0.0235 * H^0.42246 * W^0.51456
            double myBSAdouble = 0.0235 * Math.pow(myHeight, 0.42246) * Math.pow(myWeight, 0.51456);

            // Example: 170 cm and 70 kg give 0.0235 × 8.755 × 8.900 ≈ 1.831, shown as "1.83 sqm."
            // at index 2 or "2 sqm." at index 0; an index other than 0 to 3 leaves the text as it
            // was.
            if (spinner_decimal_pos == 0)
                txt_bsa.setText(String.format("%.0f", myBSAdouble) + " sqm.");
            else if (spinner_decimal_pos == 1)
                txt_bsa.setText(String.format("%.1f", myBSAdouble) + " sqm.");
            else if (spinner_decimal_pos == 2)
                txt_bsa.setText(String.format("%.2f", myBSAdouble) + " sqm.");
            else if (spinner_decimal_pos == 3)
                txt_bsa.setText(String.format("%.3f", myBSAdouble) + " sqm.");
        } else
            txt_bsa.setText("0");
    }

// **********************************************    On Back Press   *************************************************************
    @Override
    public void onBackPressed() {
        // Only delegates to the inherited back handling.
        super.onBackPressed();
    }


//*************************************   Options Menu ***********************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch starts its action and the method then returns false, even when the item was
        // handled.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares the subject and text from string resources as plain text through the system
            // chooser.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "Share This"));
        } else if (id == R.id.action_about) {
            Intent intentLic = new Intent(this, About.class);
            startActivity(intentLic);
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        } else if (id == R.id.action_send_feedback) {
            // The feedback screen receives its title in a bundle under "title".
            Bundle iBasket = new Bundle();
            iBasket.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(iBasket);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            // The store link is opened through MainActivity.startLink only when a connected
            // network is found; otherwise a short toast is shown.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        // Returns false when there is no active network or it is not connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When the starting intent carries extra "frmsrch" equal to "y", the inherited menuSearch
        // item is hidden; no extras, a missing key or any other value leaves it as it is.
        // Returning true lets the menu show.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y"))
                menuSearch.setVisible(false);
        }
        return true;
    }

}
