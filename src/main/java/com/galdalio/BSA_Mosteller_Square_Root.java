/*
 * Activity screen that computes body surface area from a height and a weight with a square-root
 * formula, and shows it in the chosen area unit and number of decimals. onCreate styles the action
 * bar and status bar, wires the navigation drawer, inflates the calculator layout into the
 * inherited content frame, fills four spinners and attaches listeners. Every edit of either text
 * field and every spinner selection calls calculateFunction, which reads the fields height_value,
 * weight_value and spinner_bsa_pos that the spinner listeners set. The options menu opens sharing,
 * about, settings, feedback and store-rating screens, and a tap on the reference row opens an HTML
 * reference page.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BSA_Mosteller_Square_Root extends MainActivity {

    public static final String TAG = "BSA_Mosteller_Square_Root";

    private final Handler handler = new Handler();
    /**
     * Holds the background the action bar fades from; at the end of onCreate it points at the
     * layer shown once the fade finishes.
     */
    private Drawable oldBackground = null;
    /**
     * Starting ARGB color of the outgoing background layer; onCreate replaces it with the parsed
     * target color once the old layer is built.
     */
    private int currentColor = 0xff666666;
    RelativeLayout layout_reference;

    /**
     * Last selected positions of the result-unit and decimal spinners; calculateFunction branches
     * on both.
     */
    int spinner_bsa_pos = 0,spinner_decimal_pos = 0;

    /**
     * Factors that turn the entered height into centimetres and the entered weight into kilograms;
     * both stay 0 until a unit spinner reports a selection, so any result computed before then is
     * 0.
     */
    double height_value = 0, weight_value = 0;

    Spinner spinner_height, spinner_weight,spinner_bsa,spinner_decimal;

    EditText ed_height,ed_weight;
    TextView txt_bsa;

    View rootView;

    FrameLayout content;

    public static BSA_Mosteller_Square_Root newInstance() {

        BSA_Mosteller_Square_Root fragment = new BSA_Mosteller_Square_Root();
        return fragment;
    }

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

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer row 2 as checked; the drawer toggle below passes the same index to menuRun.
        mDrawerList.setItemChecked(2, true);

        // The notifications adapter is opened only for one update that sets the read flag of entry
        // "C191" to "1", then closed again.
        NotificationsInAppDBAdapter dbupd = new NotificationsInAppDBAdapter(BSA_Mosteller_Square_Root.this);
        dbupd.Open();
        dbupd.updateNotificationMenuRead("C191", "1");
        dbupd.close();

        setBanner("MCI");

        // The status bar color set below only shows when the window draws system bar backgrounds
        // and translucent status is cleared, so both flag changes come before setStatusBarColor.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Starting action bar background: a flat layer in the initial currentColor under the
        // actionbar_bottom drawable.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable bottomLeft = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { oldColor, bottomLeft });

        // currentColor is reassigned only after the old layer is built, so the old and new layers
        // get different colors.
        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomLeftTwo = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = null;
        newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomLeftTwo});

        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Fades the action bar from the old layer to the new one over 20 ms; the transition
        // drawable replaces the plain new background set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished background as the starting point for any later transition.
        oldBackground = newBackground;

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle's only override calls menuRun with this screen's drawer index and
        // notification key whenever the drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerOpened(View drawerView) {
                menuRun(2, "C191", true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(mDrawerToggle);

        // With the drawer indicator off, the home button shows as an up arrow, and
        // onOptionsItemSelected treats its press as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.syncState();


        getSupportActionBar().setTitle("Body Surface Area Mosteller Square Root Method");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so its views can be looked up and wired before the whole view
        // is attached to the content frame at the end of onCreate.
        rootView = mInflater.inflate(R.layout.bsa_du_bois_method, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row builds a small HTML page and hands it to CalcRefrence together
        // with the calculator title; nothing is loaded from the network.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The viewport meta sizes the page to the device width and turns off zooming.
                String htmltext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";

                htmltext += "<span style='font-size:15px;font-weight:bold;'>"+"Reference"+"</span><br />";


                htmltext += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+"<li>"+"  Mosteller RD. Simplified calculation of body surface area. NEJM. 1987; 317:1098."+"   "+"</li>"+"</ul>";

                htmltext += "<br />";

                htmltext += "</body></html>";

                final Intent intObj = new Intent(BSA_Mosteller_Square_Root.this, CalcRefrence.class);
                intObj.putExtra("calcname", " Body Surface Area Mosteller Square Root Method");
                intObj.putExtra("reftext", htmltext);
                startActivity(intObj);



            }
        });

        spinner_height = (Spinner) rootView.findViewById(R.id.spinner_height);
        spinner_weight = (Spinner) rootView.findViewById(R.id.spinner_weight);
        spinner_bsa = (Spinner) rootView.findViewById(R.id.spinner_bsa);
        spinner_decimal = (Spinner) rootView.findViewById(R.id.spinner_decimal);
        ed_weight = (EditText) rootView.findViewById(R.id.ed_weight);
        ed_height = (EditText) rootView.findViewById(R.id.ed_height);
        txt_bsa = (TextView) rootView.findViewById(R.id.txt_bsa);


        // Array order fixes the meaning of each spinner position: the height and weight listeners
        // map positions to factors and calculateFunction maps bsa positions to divisors, so
        // reordering an array must be matched there.
        String[]  height_arr = {"cm","ft","in","micm","mm","m","nm","yd"};

        String[]  weight_arr = {"gm","kg","lb","mg"};

        String[]  bsa_arr = {"cm^2","sqcm","sqm","sqrcm","sqrm"};

        String[]  decimal_arr = {"0","1","2","3"};

        ArrayAdapter<String> adapter_height = new ArrayAdapter<String>(BSA_Mosteller_Square_Root.this,android.R.layout.simple_list_item_1,height_arr);
        spinner_height.setAdapter(adapter_height);

        ArrayAdapter<String> adapter_weight = new ArrayAdapter<String>(BSA_Mosteller_Square_Root.this,android.R.layout.simple_list_item_1,weight_arr);
        spinner_weight.setAdapter(adapter_weight);

        ArrayAdapter<String> adapter_bsa = new ArrayAdapter<String>(BSA_Mosteller_Square_Root.this,android.R.layout.simple_list_item_1,bsa_arr);
        spinner_bsa.setAdapter(adapter_bsa);

        ArrayAdapter<String> adapter_decimal = new ArrayAdapter<String>(BSA_Mosteller_Square_Root.this,android.R.layout.simple_list_item_1,decimal_arr);
        spinner_decimal.setAdapter(adapter_decimal);
        // Defaults the output to two decimals; position and label coincide, so position n prints n
        // decimals.
        spinner_decimal.setSelection(2);

        // Recomputes on every character typed or deleted; calculateFunction handles an emptied
        // field by showing 0.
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

        ed_weight.addTextChangedListener(new TextWatcher() {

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

        spinner_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the height unit position to its centimetre factor; for example position 1
                // (ft) gives 30.48, so an entry of 5.5 becomes 167.64 cm.
                if(position==0) {

                    height_value = 1;

                } else if(position==1) {

                    height_value = 30.48;

                } else if(position==2) {

                    height_value = 2.54;

                } else if(position==3) {

                    height_value = 1 * 0.0001;

                } else if(position==4) {

                    height_value = 1 * 0.1;

                } else if(position==5) {

                    height_value = 1 * 100;

                } else if(position==6) {

                    height_value = 1 * Math.pow(10, -7);

                } else if(position==7) {

                    height_value = 91.44;

                }

                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the weight unit position to its kilogram factor; for example position 2
                // (lb) gives 0.45359237, so an entry of 154 becomes about 69.85 kg.
                if(position==0) {

                    weight_value = 0.001;

                } else if(position==1) {

                    weight_value = 1;

                } else if(position==2) {

                    weight_value = 0.45359237;

                } else if(position==3) {

                    weight_value = 1 * Math.pow(10, -6);

                }

                calculateFunction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_bsa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only the position is stored; the divisor that goes with it is chosen inside
                // calculateFunction.
                spinner_bsa_pos = position;
                calculateFunction();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_decimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // calculateFunction also re-reads the spinner's position itself, so this field is
                // overwritten there on every run.
                spinner_decimal_pos = position;
                calculateFunction();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Attaches the calculator view as the first child of the inherited content frame.
        content.addView(rootView, 0);

    }

    // BODY SURFACE AREA MOSTELLER SQUARE ROOT METHOD
    // CALCULATION FUNCTION
    private void calculateFunction() {



        // Either field being empty short-circuits to "0", so no parse is attempted on empty text.
        if ((fullstop(ed_height).length() == 0) || (fullstop(ed_weight).length() == 0)) {
            txt_bsa.setText("0");

        }
        else
        {

            // Scales the typed height by the unit factor into centimetres; the weight below is
            // scaled into kilograms the same way.
            double height = height_value * Double.parseDouble(fullstop(ed_height).toString());

            double weight = weight_value * Double.parseDouble(fullstop(ed_weight).toString());

            double result = 0d;

            // Precision follows the position currently selected in the decimal spinner.
            spinner_decimal_pos = spinner_decimal.getSelectedItemPosition();

            Log.d("spinner_bsa_pos",String.valueOf(spinner_bsa_pos));

            // sqrt(height cm × weight kg / 3600) gives square metres. Example: 170 cm and 70 kg
            // give sqrt(11900 / 3600) ≈ 1.818 m², printed as 1.82 with two decimals.
            if(spinner_bsa_pos==0) {

                // Dividing by 0.0001 turns square metres into square centimetres, so the example
                // above shows about 18181.19 here.
                result = (Math.sqrt((height*weight)/3600))/0.0001;

                // Decimal positions 0 to 3 pick the format precision; String.format uses the
                // default locale, so the decimal separator follows the device settings.
                if(spinner_decimal_pos==0) {
                    txt_bsa.setText(String.format("%.0f", result));
                }
                else if(spinner_decimal_pos==1) {
                    txt_bsa.setText(String.format("%.1f", result));
                }
                else if(spinner_decimal_pos==2) {
                    txt_bsa.setText(String.format("%.2f", result));
                }
                else if(spinner_decimal_pos==3) {
                    txt_bsa.setText(String.format("%.3f", result));
                }

            }
            else if(spinner_bsa_pos==1) {

                // Same square-centimetre scaling as position 0.
                result = (Math.sqrt((height*weight)/3600))/0.0001;

                if(spinner_decimal_pos==0) {
                    txt_bsa.setText(String.format("%.0f", result));
                }
                else if(spinner_decimal_pos==1) {
                    txt_bsa.setText(String.format("%.1f", result));
                }
                else if(spinner_decimal_pos==2) {
                    txt_bsa.setText(String.format("%.2f", result));
                }
                else if(spinner_decimal_pos==3) {
                    txt_bsa.setText(String.format("%.3f", result));
                }

            }
            else if(spinner_bsa_pos==2) {

                // Position 2 keeps the value in square metres.
                result = (Math.sqrt((height*weight)/3600))/1;

                if(spinner_decimal_pos==0) {
                    txt_bsa.setText(String.format("%.0f", result));
                }
                else if(spinner_decimal_pos==1) {
                    txt_bsa.setText(String.format("%.1f", result));
                }
                else if(spinner_decimal_pos==2) {
                    txt_bsa.setText(String.format("%.2f", result));
                }
                else if(spinner_decimal_pos==3) {
                    txt_bsa.setText(String.format("%.3f", result));
                }

            }
            else if(spinner_bsa_pos==3) {

                result = (Math.sqrt((height*weight)/3600))/0.0001;

                if(spinner_decimal_pos==0) {
                    txt_bsa.setText(String.format("%.0f", result));
                }
                else if(spinner_decimal_pos==1) {
                    txt_bsa.setText(String.format("%.1f", result));
                }
                else if(spinner_decimal_pos==2) {
                    txt_bsa.setText(String.format("%.2f", result));
                }
                else if(spinner_decimal_pos==3) {
                    txt_bsa.setText(String.format("%.3f", result));
                }

            }
            else if(spinner_bsa_pos==4) {

                // Same square-metre result as position 2.
                result = (Math.sqrt((height*weight)/3600))/1;

                if(spinner_decimal_pos==0) {
                    txt_bsa.setText(String.format("%.0f", result));
                }
                else if(spinner_decimal_pos==1) {
                    txt_bsa.setText(String.format("%.1f", result));
                }
                else if(spinner_decimal_pos==2) {
                    txt_bsa.setText(String.format("%.2f", result));
                }
                else if(spinner_decimal_pos==3) {
                    txt_bsa.setText(String.format("%.3f", result));
                }

            }



        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The home/up button behaves like the back key.
        if (id == android.R.id.home) {

            super.onBackPressed();

        }

        else if (id == R.id.action_share) {

            // Share sends a plain-text subject and body from string resources through a chooser,
            // so the user picks the target app.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);



            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));

            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

            emailIntent.setType("text/plain");

            startActivity(Intent.createChooser(emailIntent, "Share This"));

        }

        else if (id == R.id.action_about) {

            Intent aboutObj = new Intent(BSA_Mosteller_Square_Root.this, About.class);

            startActivity(aboutObj);

        }

        else if (id == R.id.action_settings) {

            Intent anotherObj = new Intent(BSA_Mosteller_Square_Root.this, Settings.class);
            startActivity(anotherObj);

        }

        else if (id == R.id.action_send_feedback) {

            // The feedback screen receives its title through a bundle under the key "title".
            Bundle bundle = new Bundle();

            bundle.putString("title", "Send Feedback");

            Intent iObj = new Intent(BSA_Mosteller_Square_Root.this, PostFeedback.class);
            iObj.putExtras(bundle);
            startActivity(iObj);

        }
        else if (id == R.id.action_rate) {

            // The store link goes through MainActivity.startLink only when isNetworkAvailable
            // reports a connection; otherwise a short toast explains why nothing happened.
            if(isNetworkAvailable()) {

                Intent iObj = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(BSA_Mosteller_Square_Root.this, iObj);

            } else {
                Toast.makeText(BSA_Mosteller_Square_Root.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // When this screen was opened with the extra "frmsrch" set to "y", the inherited search
        // menu item is hidden; without extras or without that key the menu stays as the superclass
        // built it.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            String frmsrch = extras.getString("frmsrch");

            if (frmsrch != null) {


                if(frmsrch.equals("y"))
                    menuSearch.setVisible(false);

            }
        }

        // Returning true lets the menu be shown.
        return true;
    }

}
