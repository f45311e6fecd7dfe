/*
 * Shows a reference lookup of blood index values: the user picks an age band and an index, and the
 * screen prints the stored value with its unit. onCreate sets up the drawer, action bar, colours
 * and banner, fills the age spinner from MedicalCalcDBAdapter, builds the index spinner from fixed
 * labels, and wires the enter and reset buttons. Age labels and age ids are read into two lists in
 * the same order, and the enter button maps the age spinner's position back to an id before
 * querying a row. The options menu handles up navigation, share, about, settings, feedback and
 * rating.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class BloodIndices extends MainActivity {
    public static final String TAG = "BloodIndices";
    private final Handler handler = new Handler();
    /**
     * spinner1 lists age bands and spinner2 lists index names; both are fields so the reset and
     * enter listeners can reach them.
     */
    private Spinner spinner1, spinner2;
    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;
    /**
     * oldBackground and currentColor only drive the grey-to-teal action bar fade in onCreate;
     * currentColor is overwritten with teal before the second frame is built.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    public static BloodIndices newInstance() {
        BloodIndices fragment = new BloodIndices();
        return fragment;
    }

    public BloodIndices() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lstView = (ListView) findViewById(R.id.left_drawer);
        // Row 3 is checked as this screen's drawer entry and is the same index passed to menuRun
        // on each drawer open.
        lstView.setItemChecked(3, true);

        NotificationsInAppDBAdapter notificationDBAdapter=new NotificationsInAppDBAdapter(this);
        notificationDBAdapter.Open();
        notificationDBAdapter.updateNotificationMenuRead("C36","1");
        notificationDBAdapter.close();

        DrawerLayout main = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only onDrawerOpened is overridden; with the indicator disabled below and home-as-up
        // enabled, the home button acts as up, which onOptionsItemSelected turns into a back
        // press.
        mDrawerToggle = new ActionBarDrawerToggle(this,main,R.string.drawer_open, R.string.drawer_close){
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C36",true);
            }
        };

        main.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Blood Indices");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; every lookup below goes through rootView until it is added to
        // the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.bloodindices, null, false);

        //Reference
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence and needs no spinner state.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(BloodIndices.this, CalcRefrence.class);
                startActivity(i1);
            }
        });
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable2});
        oldBackground = ld;
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable2});
        getSupportActionBar().setBackgroundDrawable(newld);
        // Fades from the grey layers to the teal ones over 20 milliseconds; this
        // TransitionDrawable replaces newld set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newld});
        // setBackgroundDrawable accepts Drawable objects.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newld;
        setBanner("MCI");
        final TextView bloodindicesres;
        bloodindicesres = (TextView) rootView.findViewById(R.id.bloodindicesres);
        /****** Age Spinner *********/
        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        // ageList and AgeVallist are parallel: entry i of each comes from the same cursor row, so
        // a spinner position also indexes the matching age_id. They are final so the enter
        // listener can read AgeVallist.
        final List ageList = new ArrayList();
        final List AgeVallist = new ArrayList();
        final MedicalCalcDBAdapter bloodindicesReference = new MedicalCalcDBAdapter(BloodIndices.this);
        bloodindicesReference.Open();
        final Cursor cursor = bloodindicesReference.fetchAllbloodindicesage();
        // The loop runs getCount times and stops advancing on the last row, so each row is read
        // once; an empty result skips the loop and leaves the age spinner empty.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            String ageStringCur = cursor.getString(cursor.getColumnIndex("age"));
            // Labels and ids are trimmed before storing, so the id later passed to
            // fetchbloodindicesByAgeID has no surrounding spaces.
            ageList.add(ageStringCur.trim());
            String AgeValCur = cursor.getString(cursor.getColumnIndex("age_id"));
            AgeVallist.add(AgeValCur.trim());
            if (!cursor.isLast()) {
                cursor.moveToNext();
            }
        }
        cursor.close();
        // The database is closed right after loading; the enter listener opens its own adapter for
        // each lookup.
        bloodindicesReference.close();
        ArrayAdapter<String> ageSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, ageList);
        ageSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(ageSpinnerAdapter);

        /****** Value Spinner *********/
        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
        // Position 0 is the "--Select--" placeholder that reset returns to and enter rejects; the
        // other labels must match the strings compared in the enter listener exactly, or choosing
        // them leaves the result unchanged.
        List valueList = new ArrayList();
        // Spinner Drop down elements
        valueList.add("--Select--");
        valueList.add("HB");
        valueList.add("HCT");
        valueList.add("MCV");
        valueList.add("MCHC (% RBC)");
        valueList.add("Retic");
        valueList.add("Platelets");
        // Creating adapter for spinner
        ArrayAdapter<String> valueSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, valueList);
        // Drop down layout style
        valueSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        spinner2.setAdapter(valueSpinnerAdapter);

        Button btnenter = (Button) rootView.findViewById(R.id.btnenter);


        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the result and puts both spinners back on their first entry: the first
                // age row and the placeholder.
                bloodindicesres.setText("");
                spinner1.setSelection(0);
                spinner2.setSelection(0);

            }
        });
        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs a lookup only when an index other than the placeholder is chosen; the age
                // spinner has no placeholder, so any age passes.
                if (!(spinner2.getSelectedItem().toString().trim().equals("--Select--"))) {


                    // Example: choosing the third age label gives position 2, and
                    // AgeVallist.get(2) is the age_id read from that same row.
                    String ageIDSelected = (String) AgeVallist.get(spinner1.getSelectedItemPosition());
                    MedicalCalcDBAdapter mcrModuleDb = new MedicalCalcDBAdapter(BloodIndices.this);
                    mcrModuleDb.Open();
                    Cursor cursoragevalue = mcrModuleDb.fetchbloodindicesByAgeID(ageIDSelected);
                    cursoragevalue.moveToFirst();
                    // With no matching row, none of the branches run and the previous result text
                    // stays on screen.
                    if (cursoragevalue.getCount() != 0) {
                        String cal_result = null;
                        // Each branch compares the chosen label, reads one trimmed column and
                        // appends its unit: HB reads hb with gm%, HCT hct with %, MCV mcv with fl,
                        // MCHC rbc, Retic ratio with no unit, Platelets platelets. The labels are
                        // distinct, so one branch at most sets the text; a stored hb of 11.5 shows
                        // "Result : 11.5 gm%".
                        if (spinner2.getSelectedItem().toString().trim().equals("HB")) {
                            cal_result = cursoragevalue.getString(cursoragevalue
                                    .getColumnIndex("hb")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " gm%");
                        }
                        if (spinner2.getSelectedItem().toString().trim().equals("HCT")) {
                            cal_result = cursoragevalue.getString(cursoragevalue.getColumnIndex("hct")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " %");
                        }
                        if (spinner2.getSelectedItem().toString().trim().equals("MCV")) {
                            cal_result = cursoragevalue.getString(cursoragevalue.getColumnIndex("mcv")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " fl");
                        }
                        if (spinner2.getSelectedItem().toString().trim().equals("MCHC (% RBC)")) {
                            cal_result = cursoragevalue.getString(cursoragevalue.getColumnIndex("rbc")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " gm%/rbc");
                        }
                        if (spinner2.getSelectedItem().toString().trim().equals("Retic")) {
                            cal_result = cursoragevalue.getString(cursoragevalue.getColumnIndex("ratio")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " ");
                        }
                        if (spinner2.getSelectedItem().toString().trim().equals("Platelets")) {
                            cal_result = cursoragevalue.getString(cursoragevalue.getColumnIndex("platelets")).trim();
                            bloodindicesres.setText("Result : " + cal_result + " (x 10³ cells/cu mm)");
                        }

                    }
                    // The cursor and adapter are closed on each click, whether or not a row was
                    // found.
                    cursoragevalue.close();
                    mcrModuleDb.close();

                } else {
                    // Reached while the index spinner is still on its placeholder; no database
                    // access happens in this case.
                    Toast validationToast = Toast.makeText(BloodIndices.this, "Please Select Count for.", Toast.LENGTH_SHORT);
                    validationToast.setGravity(Gravity.CENTER, 0, 0);
                    validationToast.show();

                }


            }
        });
        content = (FrameLayout)findViewById(R.id.content);
        // Added as the first child of the shared content frame only after every view and listener
        // is wired.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // menuSearch is hidden only when the starting intent carries frmsrch equal to "y"; no
        // extras, no key or any other value leave its visibility unchanged.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if(frmsrch!=null) {
                if (frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }

        // Returning true lets the menu be shown.
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action buttons
        int id = item.getItemId();
        // Home acts as up here and becomes a back press.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares plain text built from the ShareMailSubject and Share_Mail_Text strings
            // through a system chooser titled "Share This".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, this
                    .getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {

            Intent i1=new Intent(this, About.class);
            startActivity(i1);

        }else if (id == R.id.action_settings) {
            Intent i1=new Intent(this, Settings.class);
            startActivity(i1);
        }else if (id == R.id.action_send_feedback) {

            // PostFeedback receives its screen title through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");

            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.action_rate) {
            //Create intent with action as view
            if(isNetworkAvailable()) {
                // The rating link uses the market scheme for this package and reaches
                // MainActivity.startLink only when a network is connected; otherwise a toast is
                // shown.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                //Set the data for intent as the URL to the APP on google play
                goToMarket.setData(Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, goToMarket);
            }else
            {
                Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
            }


        }

        return false;
    }

    private boolean isNetworkAvailable() {
        // A null active network, or one that is not connected, counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public double roundnum(double value, int places) {
        // Scales by a power of ten, rounds to the nearest whole number and scales back:
        // roundnum(3.14159, 2) gives 314.159, rounds to 314 and returns 3.14; a negative places
        // such as -1 turns 1234 into 1230.
        double factor = Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    /**
     * Routes a drawable's redraw request to reapplying it as the action bar background, and posts
     * or removes its scheduled frames on the activity's handler.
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
