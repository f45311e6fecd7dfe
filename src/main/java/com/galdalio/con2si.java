/*
 * Converts a laboratory value between conventional and SI units for an analyte chosen from a
 * spinner filled from DBHelper. onCreate records the notification entry and sets up the drawer
 * toggle, status bar and action-bar fade. It then inflates the layout and hides the input, caption
 * and result views. Next it calls loadSpinnerData to fill the spinner, Calculate to wire the
 * button, and loadspinandradio to wire the spinner and the direction radio group. Changing the
 * analyte or the direction runs sethint, which clears the input and result. sethint shows the
 * panels only when both an analyte past position 0 and a direction are chosen. A calculate click
 * multiplies or divides the value by the analyte's conversion factor and rounds it to two places.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

public class con2si extends MainActivity
{
    public static final String TAG = "con2si";
    private final Handler handler = new Handler();
    View rootView;
    FrameLayout content;
    Spinner spinner;
    RadioGroup radiocosi;

    /**
     * radioco2si selects conventional to SI, which multiplies by the factor. radiosi2co selects SI
     * to conventional, which divides. Calculate and sethint read whichever one is checked at the
     * time they run.
     */
    RadioButton radioco2si;
    RadioButton radiosi2co;

    EditText txt_quantity;

    RelativeLayout layout_reference;

    public  static con2si newInstance() {
        con2si fragment = new con2si();
        return fragment;
    }

    public con2si() {}

    RelativeLayout editlayout;
    TextView units;
    RelativeLayout captionlayout;
    TextView siunit;
    Button calculate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes key C227 and "1" to updateNotificationMenuRead between Open and close, before any
        // view work. menuRun below receives the same key when the drawer opens.
        NotificationsInAppDBAdapter NotobjNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(con2si.this);
        NotobjNotificationsInAppDBAdapter.Open();
        NotobjNotificationsInAppDBAdapter.updateNotificationMenuRead("C227", "1");
        NotobjNotificationsInAppDBAdapter.close();



        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C227".toString(), true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the indicator off, the action bar shows the up arrow enabled later in onCreate
        // rather than the drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        Window window = this.getWindow();
        // System-bar background drawing must be on and translucent status off for the status-bar
        // colour below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor and oldBackground are declared at the bottom of the class. Field
        // initialisers run before onCreate, so this start layer is grey.
        ColorDrawable previousDrawable = new ColorDrawable(currentColor);

        Drawable drawableBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{previousDrawable, drawableBottom});

        int finalColor = Color.parseColor("#FF097679");
        currentColor = finalColor;
        ColorDrawable colorDrawable = new ColorDrawable(finalColor);

        Drawable drawableBottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[]{colorDrawable, drawableBottom1};

        LayerDrawable ld = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(ld);

        // Begin the transition...
        TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(trans);
        // Fades from the grey layered background to the final one over 20 milliseconds. The fade
        // replaces the ld background set just above.
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = ld;



        setBanner("MCI");


        getSupportActionBar().setTitle("SI Conversion Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached to the content frame only at the end of onCreate.
        // Until then, views must be found through rootView.
        rootView = inflater.inflate(R.layout.activity_con2si, null, false);




        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // The reference panel starts CalcRefrence with no extras attached.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(con2si.this, CalcRefrence.class);
                startActivity(i);
            }
        });




        spinner=(Spinner) rootView.findViewById(R.id.spinner);
        units=(TextView) rootView.findViewById(R.id.units);
        siunit=(TextView) rootView.findViewById(R.id.result2);
        txt_quantity=(EditText) rootView.findViewById(R.id.txt_quantity);
        calculate=(Button) rootView.findViewById(R.id.calculate);
        editlayout=(RelativeLayout) rootView.findViewById(R.id.editlayout);
        captionlayout=(RelativeLayout) rootView.findViewById(R.id.CaptionPanel);
        radiocosi=(RadioGroup)rootView.findViewById(R.id.radiocosi);
        radioco2si=(RadioButton) rootView.findViewById(R.id.co2si);
        radiosi2co=(RadioButton) rootView.findViewById(R.id.si2co);
        // The caption, edit panel and result all start hidden. They appear only after sethint
        // finds both an analyte and a direction selected.
        captionlayout.setVisibility(View.GONE);
        editlayout.setVisibility(View.GONE);
        siunit.setVisibility(View.GONE);
        // The adapter is set before loadspinandradio adds the listeners. Calculate only attaches a
        // click listener, so nothing is computed here.
        loadSpinnerData();
        Calculate();
        loadspinandradio();
        content = (FrameLayout)findViewById(R.id.content);

        content.addView(rootView, 0);

    }
    /**
     * Fills the spinner with the analyte names from getAllAnalytes, in list order. The selection
     * listener and sethint treat position 0 as no analyte chosen.
     */
    private void loadSpinnerData() {
        // database handler
        DBHelper db = new DBHelper(getApplicationContext());

        // Spinner Drop down elements
        List<String> lables = db.getAllAnalytes();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);



    }


    public void loadspinandradio (){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            final DBHelper db = new DBHelper(getApplicationContext());
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides both panels and any other position shows them. sethint then
                // runs and may hide them again, for example when no direction is checked.
                if (position!=0){

                    captionlayout.setVisibility(View.VISIBLE);
                    editlayout.setVisibility(View.VISIBLE);

                }else{
                    editlayout.setVisibility(View.GONE);
                    captionlayout.setVisibility(View.GONE);

                }
                sethint();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        radiocosi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching direction reruns sethint, which swaps the hint and unit label and
                // clears the typed value and the old result. A number typed for one unit is
                // therefore not carried over to the other.
                sethint();

            }
        });
    }
    public void Calculate()
    {
        // The input text comes from fullstop, and the analyte name is the spinner's current item.
        // An empty input only shows a toast naming the analyte. Otherwise both the input and the
        // stored factor from GetConFact must parse as decimal numbers for Double.valueOf.
        calculate.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                DBHelper db = new DBHelper(getApplicationContext());
                String edt=fullstop(txt_quantity);
                String analyte = spinner.getSelectedItem().toString();
                if(edt.equals(""))
                {

                    Toast.makeText(getApplicationContext(), "Enter " +analyte+" Value", Toast.LENGTH_SHORT).show();
                }
                else
                {

                    Double conpared=Double.valueOf(edt);
                    Double conFact = Double.valueOf(db.GetConFact(analyte));

                    // For example, an input of 5 with factor 88.4 gives 442.0, labelled with
                    // GetUnit2ByAnalyte. In the other direction, 442 divided by 88.4 gives 5.0,
                    // labelled with GetUnitByAnalyte. If neither radio button is checked, the
                    // result view is left unchanged.
                    if(radioco2si.isChecked()){
                        Double calculated = (conpared * conFact);
                        calculated = round(calculated, 2);
                        siunit.setText("Si Unit = " + calculated+" " +db.GetUnit2ByAnalyte(analyte));
                        siunit.setVisibility(View.VISIBLE);
                    }else if(radiosi2co.isChecked()){
                        Double calculated = (conpared / conFact);
                        calculated = round(calculated, 2);
                        siunit.setText("Conventional Unit = " + calculated+" " +db.GetUnitByAnalyte(analyte));
                        siunit.setVisibility(View.VISIBLE);

                    }
                }
            }

        });
    }
    /**
     * Resets the input area to match the current analyte and direction. In each branch that acts,
     * the typed value and the result are cleared and the result is hidden. In the two working
     * branches, the input unit label is the opposite of the unit used for the computed result.
     */
    public void sethint(){
        DBHelper db = new DBHelper(getApplicationContext());
        String analyte = spinner.getSelectedItem().toString();
        int spinner_position = spinner.getSelectedItemPosition();
        // Conventional to SI: the hint comes from GetHintByAnalyte and the unit label from
        // GetUnitByAnalyte.
        if ((radioco2si.isChecked()&& spinner_position != 0)){
            txt_quantity.setHint("  " + db.GetHintByAnalyte(analyte));
            units.setText(" "+db.GetUnitByAnalyte(analyte));
            captionlayout.setVisibility(View.VISIBLE);
            editlayout.setVisibility(View.VISIBLE);
            txt_quantity.setText("");
            siunit.setText("");
            siunit.setVisibility(View.GONE);

        }else if(radiosi2co.isChecked()&& spinner_position != 0){
            txt_quantity.setHint("  " + db.GetHint2ByAnalyte(analyte));
            units.setText(" "+db.GetUnit2ByAnalyte(analyte));
            captionlayout.setVisibility(View.VISIBLE);
            editlayout.setVisibility(View.VISIBLE);
            txt_quantity.setText("");
            siunit.setText("");
            siunit.setVisibility(View.GONE);

        }else if(spinner_position != 0 && ( radioco2si.isChecked() != true || radiosi2co.isChecked() != true)){
            Toast.makeText(getApplicationContext(),
                    "Select your choice first",
                    Toast.LENGTH_SHORT).show();
            editlayout.setVisibility(View.GONE);
            captionlayout.setVisibility(View.GONE);
            txt_quantity.setText("");
            siunit.setText("");
            siunit.setVisibility(View.GONE);
        }else if(spinner_position == 0  && (radioco2si.isChecked() || radiosi2co.isChecked())){
            Toast.makeText(getApplicationContext(),"Select Analyte!", Toast.LENGTH_SHORT).show();
            editlayout.setVisibility(View.GONE);
            captionlayout.setVisibility(View.GONE);
            txt_quantity.setText("");
            siunit.setText("");
            siunit.setVisibility(View.GONE);

        }

    }
    /**
     * Scales by 10 to the decimalPlace, rounds to the nearest whole number and scales back. For
     * example, 3.14159 with 2 places becomes 314.159, rounds to 314 and returns 3.14. A negative
     * place count throws IllegalArgumentException.
     */
    public static double round(double value, int decimalPlace)
    {
        if (decimalPlace < 0)
            throw new IllegalArgumentException();

        double power_of_ten = (long) Math.pow(10, decimalPlace);

        return Math.round(value * power_of_ten) / power_of_ten;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same dispatch as the other calculators: home acts as Back, and the share, about,
        // settings and feedback items start their activities. Rate opens the store page only when
        // a network is connected. Every path returns false.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // app icon
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);


            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        } else if (id == R.id.action_about) {

            Intent htmlIntent = new Intent(this, About.class);
            startActivity(htmlIntent);
        } else if (id == R.id.action_settings) {
            Intent htmlIntent = new Intent(this, Settings.class);

            startActivity(htmlIntent);
        } else if (id == R.id.action_send_feedback) {
            Bundle bndlanimation = new Bundle();
            bndlanimation.putString("title", "Send Feedback");

            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bndlanimation);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected. It does not test whether the store
     * can actually be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Hides the search item only when the launching Intent has extra frmsrch equal to "y". Missing
     * extras or any other value leave it as super set it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bl = getIntent().getExtras();
        if (bl != null) {
            String conditionfrmsrch = bl.getString("frmsrch");
            if (conditionfrmsrch != null) {
                if (conditionfrmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }

    private Drawable oldBackground = null;
    /**
     * Opaque grey that is read once in onCreate as the fade's starting colour, then overwritten
     * with the final colour.
     */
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
}
