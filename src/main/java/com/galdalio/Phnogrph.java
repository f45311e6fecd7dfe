/*
 * Runs a nomogram screen: it inflates an input form into the shared content frame, checks an
 * entered age and serum value, then plots three reference curves and the entered point on a line
 * chart and names the risk zone the point falls in. The curve data and the per-age limits come
 * from a database that onCreate copies in before any query runs, read through NomogramDB_Adapter.
 * Tapping calculate swaps the input layout for the result layout and calls addData, which parses
 * the same EditText fields again, so validation must pass first. Menu items, the back key and
 * reset either open other screens or end this one.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Inherits mDrawerToggle, menuRun, setBanner and the drawer views from MainActivity; this screen
 * replaces the toggle and fills the content frame with its own layout.
 */
public class Phnogrph extends MainActivity {
    /**
     * Only runs the default constructor; no lifecycle method such as onCreate runs on the returned
     * object.
     */
    public static Phnogrph newInstance() {
        Phnogrph screen1 = new Phnogrph();
        return screen1;
    }

    /**
     * tv_age and tv_scrum are read by the calculate handler and again by addData, so both must
     * stay bound to the inflated form's fields.
     */
    EditText tv_age, tv_scrum;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;

    /**
     * Used by drawableCallback to post and remove drawable animation steps on the main thread.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the grey used for the first frame of the action bar fade, then onCreate sets it to
     * the teal end colour.
     */
    private int currentColor = 0xFF666666;
    public static final String TAG ="Phnogrph"; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mark this screen's entry in the drawer list
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Checks row 3 of the inherited drawer list so the drawer highlights this screen.
        mDrawerList.setItemChecked(3, true);
        // Create the Navigation Drawer
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited toggle so that opening the drawer calls menuRun with the same
        // index 3 that is checked above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C95", true);
            }
        };
        // Set the listener and the icon
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home icon shows as the up arrow enabled below, and
        // its taps reach onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle(
                String.valueOf(getResources().getString(R.string.Phnogrph)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added at index 0 of the content frame, so it sits beneath
        // any views the frame already holds.
        rootView = inflater.inflate(R.layout.phnogrph, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area opens CalcRefrence on top of this screen.
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Phnogrph.this, CalcRefrence.class);
                startActivity(i);
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
//--------------------- Customization of status bar and action bar ---------------------------------//
        Window w = getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flag changes come first.
        w.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //status bar customization
        w.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // Starting background of the action bar transition

        ColorDrawable backgroundColorDrawable = new ColorDrawable(currentColor);
        Drawable actionBarBackground = getResources().getDrawable(R.drawable.actionbar_bottom);
        // First frame of the fade: the grey colour layered under the actionbar_bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[]{backgroundColorDrawable, actionBarBackground});


        // Action bar customization
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Same layering as the start frame, but with the teal colour, so only the colour changes
        // during the fade.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(ld);

        // The transition runs from the grey layer to the teal one and replaces the plain layer set
        // just above as the action bar background.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});

        getSupportActionBar().setBackgroundDrawable(td);

        // Fades to the teal layer over 20 milliseconds.
        td.startTransition(20);

        //----------------------------------------------------//
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the starting frame for any later colour fade.
        oldBackground = ld;
        setBanner("C80I");

        /*Create DB*/
        NomogramDB_Manager dbHelper = new NomogramDB_Manager(Phnogrph.this);
        // Any failure while copying the database is rethrown as an Error, which ends onCreate;
        // later queries in this screen depend on the copied tables.
        try {
            //first copy from assets and create database
            dbHelper.createDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            throw new Error("Unable to create the database");
        }
        dbHelper.close();

      // Age is read from photo_pt1 and serum from photo_pt2.
      tv_age = (EditText) rootView.findViewById(R.id.photo_pt1);
   tv_scrum = (EditText) rootView.findViewById(R.id.photo_pt2);

    	// Opened here and left open; each query method below opens and closes its own adapter.
    	NomogramDB_Adapter dbAdapter1 =new NomogramDB_Adapter(this);
    	dbAdapter1.Open();



        // When every check passes, the result layout is shown, the input layout is removed from
        // the layout flow, and the chart is built.
        Button bt_calc = (Button) rootView.findViewById(R.id.photo_bt_calc);
        bt_calc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run in this order, so Float.parseFloat is reached only for non-empty
                // text. Age must lie in 0..162 and serum in 0..25, both inclusive; these match the
                // chart axis limits set in addData. Text that doesn't parse, such as a lone ".",
                // fails its range check.
                if ((tv_age.getText().toString().equals(""))
                        && (tv_scrum.getText().toString().equals(""))) {

                    Toast.makeText(Phnogrph.this,
                            (getResources().getString(R.string.Enter_the_Age_and_Scrum)),
                            Toast.LENGTH_SHORT).show();
                } else if (tv_age.getText().toString().equals("")) {
                    Toast.makeText(Phnogrph.this,
                            (getResources().getString(R.string.Enter_the_Age)),
                            Toast.LENGTH_SHORT).show();
                } else if (tv_scrum.getText().toString().equals("")) {
                    Toast.makeText(Phnogrph.this,
                            (getResources().getString(R.string.Enter_the_Scrum)),
                            Toast.LENGTH_SHORT).show();
                } else if (!((parseOrNaN(tv_age.getText().toString()) >= 0)
                        && (parseOrNaN(tv_age.getText().toString()) <= 162))) {
                    Toast.makeText(Phnogrph.this,
                            (getResources().getString(R.string.Enter_the_Age_bet)),
                            Toast.LENGTH_SHORT).show();
                } else if (!((parseOrNaN(tv_scrum.getText().toString()) >= 0)
                        && (parseOrNaN(tv_scrum.getText().toString()) <= 25))) {
                    Toast.makeText(Phnogrph.this,
                            (getResources().getString(R.string.Enter_the_Scrum_bet)),
                            Toast.LENGTH_SHORT).show();
                } else {
                    ((RelativeLayout) rootView.findViewById(R.id.resulu_rlyt_photo)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) rootView.findViewById(R.id.lyt_photo)).setVisibility(View.GONE);
                    // Reached only after both range checks pass, so the Float.parseFloat calls in
                    // addData get non-empty text.
                    addData();

                }
            }
        });
        Button bt_reset = (Button) rootView.findViewById(R.id.photo_bt_reset);
        bt_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset relaunches this screen with its own intent; finishing first lets the new
                // instance replace this one with empty fields and the input layout showing.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });

    }

    /*
     * Method Used To query Data from database Table Field or column age
     */
    public ArrayList<Float> queryXData() {
        // Walks every row from fetchallphnogrphdetails in order, collecting the age column as
        // floats. On an empty cursor isAfterLast is already true, so the list comes back empty.
        // addData pairs index i of this list with index i of the other query lists.
        ArrayList<Float> data = new ArrayList<Float>();
        NomogramDB_Adapter dbAdapter = new NomogramDB_Adapter(this);
        dbAdapter.Open();
        Cursor cs=dbAdapter.fetchallphnogrphdetails();

        cs.moveToFirst();
        while (!cs.isAfterLast()) {
            data.add(cs.getFloat(cs.getColumnIndex("age")));
            cs.moveToNext();
        }
        cs.close();
        dbAdapter.Close();
        return data;
    }

    /*
     * Method Used To query Data from database Table Field or column low
     */
    public ArrayList<Float> queryYData() {
        // Same walk as queryXData, collecting the low column row by row.
        ArrayList<Float> data = new ArrayList<Float>();
        NomogramDB_Adapter dbAdapter = new NomogramDB_Adapter(this);
        dbAdapter.Open();
        Cursor cs=dbAdapter.fetchallphnogrphdetails();

        cs.moveToFirst();
        while (!cs.isAfterLast()) {
            data.add(cs.getFloat(cs.getColumnIndex("low")));
           cs.moveToNext();
        }
        cs.close();
        dbAdapter.Close();
        return data;
    }

    /*
     * Method Used To query Data from database Table Field or column medium
     */
    public ArrayList<Float> queryY2Data() {
        // Same walk as queryXData, collecting the medium column row by row.
        ArrayList<Float> data = new ArrayList<Float>();
        NomogramDB_Adapter dbAdapter = new NomogramDB_Adapter(this);
        dbAdapter.Open();
        Cursor cs=dbAdapter.fetchallphnogrphdetails();

        cs.moveToFirst();
        while (!cs.isAfterLast()) {
            data.add(cs.getFloat(cs.getColumnIndex("medium")));
            cs.moveToNext();
        }
        cs.close();
        dbAdapter.Close();
        return data;
    }

    /*
     * Method Used To query Data from database Table Field or column high
     */
    public ArrayList<Float> queryY3Data() {
        // Same walk as queryXData, collecting the high column row by row.
        ArrayList<Float> data = new ArrayList<Float>();
        NomogramDB_Adapter dbAdapter = new NomogramDB_Adapter(this);
        dbAdapter.Open();
        Cursor cs=dbAdapter.fetchallphnogrphdetails();

        cs.moveToFirst();
        while (!cs.isAfterLast()) {
            data.add(cs.getFloat(cs.getColumnIndex("high")));
            cs.moveToNext();
        }
        cs.close();
        dbAdapter.Close();
        return data;
    }


    private void addData() {
        // Builds the chart from three reference curves and the entered point, then looks up the
        // limits for the entered age and writes the risk zone into the result text.
        LineChart photochart = (LineChart) rootView.findViewById(R.id.photo_graph);
          // adding value to variable
        Float age_text = Float.parseFloat(tv_age.getText().toString());
        // Both values were already range-checked by the calculate handler, so age lies in 0..162
        // and serum in 0..25.
        Float scrum_text = Float.parseFloat(tv_scrum.getText().toString());


        ArrayList<Entry> values = new ArrayList<Entry>();
        // Entry i pairs row i's age with row i's low value; the loop stops at the shorter of the
        // two lists.
        for (int i = 0; i < queryYData().size() && i < queryXData().size(); i++) {
            values.add(new Entry((float) queryXData().get(i), (float) queryYData().get(i)));
        }
         Log.d("Array Test", "line 1" + values);
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        // Builds the medium curve the same way, pairing ages with the medium column.
        for (int i = 0; i < queryY2Data().size() && i < queryXData().size(); i++) {
            values2.add(new Entry((float) queryXData().get(i), (float) queryY2Data().get(i)));
        }


        Log.d("Array Test", "line 2" + values2);
         ArrayList<Entry> values3 = new ArrayList<Entry>();
        // Builds the high curve the same way, pairing ages with the high column.
        for (int i = 0; i < queryY3Data().size() && i < queryXData().size(); i++) {
            values3.add(new Entry((float) queryXData().get(i), (float) queryY3Data().get(i)));
        }

        Log.d("Array Test", "line 3" + values3);

        ArrayList<Entry> values4 = new ArrayList<Entry>();
       // A single entry at (age, serum) marks the entered point on the chart.
       values4.add(new Entry(age_text,scrum_text));

           // The three curves hide circles and value labels so that only their lines draw, in
           // blue, magenta and green.
           LineDataSet set1 = new LineDataSet(values, getResources().getString(R.string.LOW_SERUM));
        set1.setColors(new int[]{Color.BLUE});
        set1.setCircleColor(Color.TRANSPARENT);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        LineDataSet set2 = new LineDataSet(values2, getResources().getString(R.string.MEDIUM_SERUM));
        set2.setColors(new int[]{Color.MAGENTA});
        set2.setCircleColor(Color.TRANSPARENT);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        LineDataSet set3 = new LineDataSet(values3, getResources().getString(R.string.HIGH_SERUM));
        set3.setColors(new int[]{Color.GREEN});
        set3.setCircleColor(Color.TRANSPARENT);
        set3.setDrawCircles(false);
        set3.setDrawValues(false);
        //////////////////////////////////////////////////////////
        LineDataSet set4 = new LineDataSet(values4, getResources().getString(R.string.POINT));
        // The point set leaves circle drawing on, so its lone entry shows as a red circle.
        set4.setColors(ColorTemplate.COLORFUL_COLORS);
        set4.setCircleColor(Color.RED);

        set4.setDrawValues(false);
        ///////////////////////////////////////////////////////////
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();


        // The order of adding sets the legend order: low, medium, high, then the point.
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        photochart.setData(data);
        // The x range 0..162 matches the age range the calculate handler accepts.
        photochart.getXAxis().setAxisMinimum(0f);
        photochart.getXAxis().setAxisMaximum(162f);

        XAxis xAxis = photochart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Eight forced labels across 0..162 give a step of 162 / 7, about 23.1.
        xAxis.setLabelCount(8, true);
        YAxis yAxis = photochart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(25f);
        // Six forced labels across 0..25 give labels every 5 units, matching the accepted serum
        // range.
        yAxis.setLabelCount(6, true);
        YAxis yAxis2 = photochart.getAxisRight();
        yAxis2.setAxisMinimum(0f);
        // The right axis shows its own 0..425 scale; six forced labels put a label every 85 units.
        yAxis2.setAxisMaximum(425f);
        yAxis2.setLabelCount(6, true);
        photochart.animateY(20);
        photochart.setScaleEnabled(false);
        Description description = new Description();
        // An empty description hides the chart's default description text.
        description.setText("");
        photochart.setDescription(description);

        // look up the limits for the entered age and show the risk zone
        NomogramDB_Adapter dbAdapter = new NomogramDB_Adapter(this);
        dbAdapter.Open();
        // Looks up the row for the entered age, passing the age text exactly as typed.
        Cursor cs = dbAdapter.phnogrphvaluedetails(tv_age.getText().toString());
        TextView result2 = (TextView) rootView.findViewById(R.id.txtv_photo_result);
        // With a matching row, serum is compared against that row's low, medium and high limits;
        // with no row the result shows No_result.
        if (cs.getCount() > 0) {
            Float val_low = cs.getFloat(cs.getColumnIndex("low"));
            Float val_medium = cs.getFloat(cs.getColumnIndex("medium"));
            Float val_high = cs.getFloat(cs.getColumnIndex("high"));
            // Each bound is inclusive on top: with limits 5, 10 and 15, serum 5 is low risk, 12 is
            // above 10 and at most 15 so it is high intermediate, and 16 is high risk.
            if (scrum_text <= val_low) {
                result2.setText(getResources().getString(R.string.Low_Risk_Zone));
            } else if (scrum_text > val_low && scrum_text <= val_medium) {
                result2.setText(getResources().getString(R.string.Low_Intermediate_Risk_Zone));
            } else if (scrum_text > val_medium && scrum_text <= val_high) {
                result2.setText(getResources().getString(R.string.High_Intermediate_Risk_Zone));
            }else if (scrum_text > val_high ) {
                result2.setText(getResources().getString(R.string.High_Risk_Zone));
            }
            else{
                result2.setText(getResources().getString(R.string.No_result));
            }
            }
            else{
                result2.setText(getResources().getString(R.string.No_result) + "");
            }
            // The cursor and adapter are closed whichever branch ran.
            cs.close();
            dbAdapter.Close();
        }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen when either layout is visible, and returns true in
        // every case, so the inherited handler never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RelativeLayout resultlayout = (RelativeLayout) rootView
                    .findViewById(R.id.resulu_rlyt_photo);
            RelativeLayout inputlayout = (RelativeLayout) rootView
                    .findViewById(R.id.lyt_photo);
            if (resultlayout.getVisibility() == View.VISIBLE) {
                finish();
            } else if (inputlayout.getVisibility() == View.VISIBLE) {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up in the action bar behaves like the back action.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares the subject and text as plain text through a system chooser.
            Intent emailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            emailIntent.setType("text/plain");
            startActivity(Intent.createChooser(emailIntent, "Share This"));
        }
        else if (id == R.id.action_about) {
            Intent about = new Intent(this, About.class);
            startActivity(about);
        } else if (id == R.id.action_settings) {
            Intent about = new Intent(this, Settings.class);
            startActivity(about);
        } else if (id == R.id.action_send_feedback) {
            // The feedback screen receives its title through the intent extras.
            Bundle bundle = new Bundle();
            // Add some data
            bundle.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            // add bundle to intent
            i.putExtras(bundle);
            startActivity(i);
        } else if (id == R.id.action_rate) {
            // The store page is opened only while a network is connected; otherwise a toast
            // explains why nothing happens.
            if (isNetworkAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, i);
            } else {
                Toast.makeText(this,
                        "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, hence the null check
        // before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * invalidateDrawable sets the given drawable as the action bar background again, and the
     * scheduling methods post or remove its animation steps on the handler, with when as an uptime
     * in milliseconds.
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
