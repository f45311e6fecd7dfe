/*
 * Shows an amikacin-dosing screen inside the inherited activity shell: a radio group picks a
 * multiplier, a weight field and unit spinner give the weight in kilograms, and a dose spinner
 * picks the output unit. Every input listener calls calculateFunction, which reads the shared
 * fields renal_value, weight_vaule and spinner_dose_pose and writes the result into ed_dose with
 * three decimals. onCreate must run first, because it inflates the layout, binds the views and
 * installs the listeners. The options menu and the drawer reuse behaviour inherited from
 * MainActivity.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Amikacin_Dosing_Renal_Failure extends MainActivity {
    public static final String TAG = "Amikacin_Dosing_Renal_Failure";
    View rootView;
    FrameLayout content;
    RadioGroup rdgruprenal;
    EditText ed_weight,ed_dose;
    Spinner spinner_weight,spinner_dose,spinner_decimal;
    RelativeLayout layout_reference;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey so the first action bar layer can fade from it; onCreate then
     * reassigns it to the teal colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * All four start at 0: a renal_value of 0 blocks the calculation, and a weight_vaule of 0
     * yields a dose of 0 until the weight spinner reports a selection.
     */
    double renal_value=0;
    double weight_vaule=0;
    double spinner_dose_pose=0;
    double spinner_decimal_pos=0;

    /**
     * Builds a bare instance with the constructor; nothing here starts it or passes it an Intent.
     */
    public static Amikacin_Dosing_Renal_Failure newInstance() {
        Amikacin_Dosing_Renal_Failure fragment = new Amikacin_Dosing_Renal_Failure();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks drawer row 2, the same position later passed to menuRun when the drawer opens.
        ListView dl = (ListView) findViewById(R.id.left_drawer); dl.setItemChecked(2, true);
        // The adapter is opened, used for one update with key "C188" and value "1", and closed
        // straight away, so no connection stays held.
        NotificationsInAppDBAdapter localDBHelper = new NotificationsInAppDBAdapter(this); localDBHelper.Open(); localDBHelper.updateNotificationMenuRead("C188","1"); localDBHelper.close();

        setBanner("MCI");

        final Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Grey colour under the bottom drawable forms the starting frame of the action bar fade.
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorcalc = new ColorDrawable(currentColor);
        Drawable bottomcalc = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ldnew = new LayerDrawable(new Drawable[] { colorcalc, bottomcalc });

        getSupportActionBar().setBackgroundDrawable(ldnew);
        // The transition's first layer is the grey background and its second is the teal one;
        // startTransition(20) cross-fades them over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ldnew });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the finished teal layer as the base for any later transition.
        oldBackground = ldnew;

        DrawerLayout mDrawerLayout;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {

            /** Called when a drawer is opened */
            @Override
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer opens it forwards row 2 and key "C188", matching the values
                // used at the start of onCreate.
                menuRun(2, "C188", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon off and home-as-up on, the home button shows an up arrow, and
        // onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Renal Factor");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // crear el view
        rootView = inflater.inflate(R.layout.amikacin_dosing_renal_failure, null, false);

        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Amikacin_Dosing_Renal_Failure.this, CalcRefrence.class);
                Amikacin_Dosing_Renal_Failure.this.startActivity(myIntent);
            }
        });

        rdgruprenal = (RadioGroup) rootView.findViewById(R.id.rdgruprenal);

        ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
        ed_dose = (EditText) rootView.findViewById(R.id.ed_dose);

        spinner_weight = (Spinner) rootView.findViewById(R.id.spinner_weight);
        spinner_dose = (Spinner) rootView.findViewById(R.id.spinner_dose);

        // Array order sets spinner positions: the weight listener maps 0 to kg and 1 to lb, and
        // calculateFunction maps dose positions 0, 1 and 2 to gm, mcg and mg, so reordering these
        // arrays changes the maths.
        final String[] items_weight = new String[] {"kg","lb"};
        final String[] items_dose = new String[] {"gm","mcg","mg"};

        ArrayAdapter<String> weight_adapter = new ArrayAdapter<String>(Amikacin_Dosing_Renal_Failure.this, android.R.layout.simple_list_item_1, items_weight);
        spinner_weight.setAdapter(weight_adapter);

        ArrayAdapter<String> dose_adapter = new ArrayAdapter<String>(Amikacin_Dosing_Renal_Failure.this, android.R.layout.simple_list_item_1, items_dose);
        spinner_dose.setAdapter(dose_adapter);

        ed_weight.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Recalculates on every keystroke; ed_dose has no watcher, so writing the result
                // there does not trigger another pass.
                calculateFunction();

            }
        });

        rdgruprenal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rdgroup, int view) {
                // The factor comes from the checked button's position among the group's children,
                // so child order in the layout decides the value; any other index, such as -1 with
                // nothing checked, keeps the previous factor.
                int selectedId = rdgruprenal.getCheckedRadioButtonId();

                View radioButton = rdgruprenal.findViewById(selectedId);
                int idx = rdgruprenal.indexOfChild(radioButton);
                Log.d("rdgruprenal_vaule", String.valueOf(idx));

                if (idx == 0) {
                    // Position 0 gives 15.0, 1 gives 12.0, 2 gives 7.5 and 3 gives 4.0;
                    // calculateFunction multiplies the weight in kilograms by this factor.
                    renal_value=15.0;

                } else if (idx == 1) {

                    renal_value=12.0;

                } else if (idx == 2) {

                    renal_value=7.5;
                } else if (idx == 3) {

                    renal_value=4.0;
                }

                calculateFunction();
            }
        });

        spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position==0){
                    weight_vaule=1.0;

                }else if(position==1){

                    // Converts pounds to kilograms: 154 lb becomes 154 × 0.45359237 ≈ 69.853 kg.
                    weight_vaule=0.45359237;
                }

               calculateFunction();

            }
            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_dose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stored as a double and compared with 0.0, 1.0 and 2.0 in calculateFunction to
                // choose gm, mcg or mg.
                spinner_dose_pose=position;

                calculateFunction();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        content = (FrameLayout) findViewById(R.id.content);

        // setear el view hasta abajo de todo (índice 0)
        content.addView(rootView, 0);
    }

    /**
     * Runs only when the weight text is non-empty and a factor has been chosen; otherwise ed_dose
     * keeps its last value. The product renal_value × weight in kg is treated as milligrams and
     * then rescaled for the chosen unit.
     */
    private void calculateFunction() {
        if ((fullstop(ed_weight).length() != 0) && (renal_value!=0.0)) {
            // Set to 3.0 just before the branches, so the output always uses the three-decimal
            // format.
            spinner_decimal_pos=3.0;

            double weight_value =0.0d;

            // The weight text is read through fullstop and scaled by the unit factor, so the rest
            // of the method works in kilograms.
            weight_value = Double.parseDouble(fullstop(ed_weight).toString()) *weight_vaule;

                //gm
                if(spinner_dose_pose==0.0) {
                    // Milligrams to grams: 70 kg with factor 15 gives 1050 / 1000, shown as
                    // "1.050".
                    double dose_value = (renal_value * weight_value) / 1000;

                    Log.d("inside", "if2");

                    if (spinner_decimal_pos == 0.0) {

                        Log.d("inside", "if3");
                        ed_dose.setText(String.format("%.0f", dose_value));
                    } else if (spinner_decimal_pos == 1.0) {

                        ed_dose.setText(String.format("%.1f", dose_value));
                    } else if (spinner_decimal_pos == 2.0) {

                        ed_dose.setText(String.format("%.2f", dose_value));
                    } else if (spinner_decimal_pos == 3.0) {

                        ed_dose.setText(String.format("%.3f", dose_value));
                    }
                //mcg
                } else if(spinner_dose_pose==1.0) {

                    // Dividing by 0.001 multiplies by 1000: the 1050 mg example becomes
                    // "1050000.000" mcg.
                    double dose_value = (renal_value * weight_value) / 0.001;

                    Log.d("inside", "elseif1");

                    if (spinner_decimal_pos == 0.0) {

                        Log.d("inside", "if3");
                        ed_dose.setText(String.format("%.0f", dose_value));
                    } else if (spinner_decimal_pos == 1.0) {

                        ed_dose.setText(String.format("%.1f", dose_value));
                    } else if (spinner_decimal_pos == 2.0) {

                        ed_dose.setText(String.format("%.2f", dose_value));
                    } else if (spinner_decimal_pos == 3.0) {

                        ed_dose.setText(String.format("%.3f", dose_value));
                    }
                //mg
                }else if(spinner_dose_pose==2.0) {

                    // The product is already in milligrams: 154 lb with factor 15 gives 69.853 ×
                    // 15 ≈ 1047.798, shown as "1047.798".
                    double dose_value = (renal_value * weight_value) / 1.0;

                    Log.d("inside", "elseif2");

                    if (spinner_decimal_pos == 0.0) {

                        Log.d("inside", "if3");
                        ed_dose.setText(String.format("%.0f", dose_value));
                    } else if (spinner_decimal_pos == 1.0) {

                        ed_dose.setText(String.format("%.1f", dose_value));
                    } else if (spinner_decimal_pos == 2.0) {

                        ed_dose.setText(String.format("%.2f", dose_value));
                    } else if (spinner_decimal_pos == 3.0) {

                        ed_dose.setText(String.format("%.3f", dose_value));
                    }
                }
            }
    }

    @Override
    public void onBackPressed() {

        // Delegates straight to the inherited back handling.
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns false, including the ones it handles here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow runs the same back behaviour as the hardware back key.
                super.onBackPressed();
                // Handle action bar actions click
                return false;
            case R.id.action_share:
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                String Share_text = getString(R.string.Share_Mail_Text);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Share_text);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts plain text, using the
                // subject and body from string resources.
                startActivity(Intent.createChooser(sendIntent, "Share This"));
                break;
            case R.id.action_about:
                startActivity(new Intent(this, com.galdalio.About.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, com.galdalio.Settings.class));
                break;
            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                String myMessage = "Send Feedback";
                // The receiving screen gets its title from the "title" extra.
                bundle.putString("title", myMessage);
                Intent intent = new Intent(this, com.galdalio.PostFeedback.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.action_rate:
                // The network is checked before starting the store link; with no connected
                // network, only a short toast is shown.
                if (isNetworkAvailable()) {
                    // Uses the market scheme with this package name; MainActivity.startLink starts
                    // it.
                    Intent intRtingStore=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, intRtingStore);
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which the null test covers.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the inherited menu first; this screen then adjusts only the search item.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();

        if(extras !=null)
        {
            String frmsearch = extras.getString("frmsrch");
            if(frmsearch!=null){
                // The search item is hidden only when the launching Intent's "frmsrch" extra
                // equals "y"; a missing extra, null or any other value leaves it visible.
                if(frmsearch.equals("y")){
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }//end of onCreateOptionsMenu

    /**
     * Routes a drawable's callbacks to the action bar and this activity's handler: an invalidation
     * sets the drawable again as the action bar background, and animation frames are posted or
     * removed on the main-thread handler.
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
}
