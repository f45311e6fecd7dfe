/*
 * Runs a screen that takes an age and a serum value, checks both, and plots them against three
 * reference curves read from the nomogram database. It then names the zone the value falls in,
 * using the database row for that age. onCreate inflates the layout into the inherited content
 * frame and fades the action bar to teal. It also makes sure the database exists and wires the
 * calculate, reset and reference controls. The calculate button swaps the input panel for the
 * result panel and calls addData, which reads every column it needs through the query methods. The
 * back key, the up arrow and the options menu leave the screen or open other activities.
 */
package com.galdalio;

import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class hyperbili_graph_calc extends MainActivity {

    public static final String TAG = "hyperbili_graph_calc";
    /**
     * Main-thread handler that the drawable callback below uses to post and cancel drawable
     * animation steps.
     */
    private final Handler handler = new Handler();
    FrameLayout content;
    /**
     * Holds the action bar's current background layer; onCreate leaves it pointing at the teal
     * layer once the fade is set up.
     */
    private Drawable oldBackground = null;
    /**
     * Starts grey so the first action bar layer fades from grey; onCreate then replaces it with
     * the teal colour.
     */
    private int currentColor = 0xFF666666;
RelativeLayout layout_reference;
    EditText tv_age, tv_scrum;
    /**
     * The inflated screen layout; every view of this screen is looked up through it, not through
     * the activity window.
     */
    View rootView;

    // Forwards action bar drawable redraws and scheduling to the handler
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

    public static hyperbili_graph_calc newInstance() {
        hyperbili_graph_calc fragment = new hyperbili_graph_calc();
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Hyperbili)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView listview = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer entry 3 as the current screen, the same index this screen passes to menuRun
        // when the drawer opens.
        listview.setItemChecked(3, true);

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this,                  /* Host activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        ) {
            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C95",true);

            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator turned off, the toggle shows the up arrow enabled above. Taps
        // on it reach onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         // Inflated with no parent, so its layout params come from the content frame when it is
         // added at index 0 below, behind any other children of that frame.
         rootView = ((LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hyperbili_graph_calc, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(hyperbili_graph_calc.this, CalcRefrence.class);

                startActivity(i);
            }
        });

        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Starting layer: the grey colour with the actionbar_bottom drawable stacked on top of it.
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground =ld;

        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable pd = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        // This teal background is replaced two lines later by the transition, which ends on the
        // same layer.
        getSupportActionBar().setBackgroundDrawable(pd);
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[]{ld,pd});
        getSupportActionBar().setBackgroundDrawable(trans);
        // Cross-fades from the grey layer to the teal one over 20 ms, so the change looks almost
        // instant.
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        ld=pd;
        oldBackground = ld;
        setBanner("C77I");
        NomogramDB_Manager db = new NomogramDB_Manager(this);
        // Any failure while creating the database is rethrown as an Error, so onCreate does not go
        // on without the database.
        try {
            db.createDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            throw new Error("Unable to create the database");
        }

        db.close();
        tv_age =  (EditText) rootView.findViewById(R.id.hyperbili_pt1);
        tv_scrum =  (EditText) rootView.findViewById(R.id.hyperbili_pt2);
        NomogramDB_Adapter hyperbili = new NomogramDB_Adapter(this);
        hyperbili.Open();

        final Button calc = (Button) rootView.findViewById(R.id.hyperbili_bt_calc);

        calc.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // Checks run in this order: both fields empty, age empty, value empty, age outside
                // 0–144, value outside 0–25. Both bounds are inclusive, so age 144 passes and
                // 144.5 shows the age-range message.
                if (fullstop(tv_age).equals("") && (fullstop(tv_scrum).equals(""))) {

                    Toast.makeText(hyperbili_graph_calc.this, getResources().getString(R.string.Enter_the_Age_and_Values), Toast.LENGTH_SHORT).show();
                } else if (fullstop(tv_age).equals("")) {

                    Toast.makeText(hyperbili_graph_calc.this, getResources().getString(R.string.Enter_the_Age), Toast.LENGTH_SHORT).show();
                } else if (fullstop(tv_scrum).equals("")) {

                    Toast.makeText(hyperbili_graph_calc.this, getResources().getString(R.string.Enter_the_Values), Toast.LENGTH_SHORT).show();
                } else if (!(Float.parseFloat(fullstop(tv_age)) >= 0 && (Float.parseFloat(fullstop(tv_age)) <= 144))) {

                    Toast.makeText(hyperbili_graph_calc.this, getResources().getString(R.string.Enter_the_age_bet), Toast.LENGTH_SHORT).show();
                } else if (!(Float.parseFloat(fullstop(tv_scrum)) >= 0 && (Float.parseFloat(fullstop(tv_scrum)) <= 25))) {

                    Toast.makeText(hyperbili_graph_calc.this, getResources().getString(R.string.Enter_the_Values_bet), Toast.LENGTH_SHORT).show();
                } else {





                    // A valid input hides the input panel and shows the result panel; onKeyDown
                    // later reads these same two visibilities.
                    RelativeLayout result = (RelativeLayout) rootView.findViewById(R.id.resulu_rlyt_hyper);
                    result.setVisibility(View.VISIBLE);
                    RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.lyt_hyper);
                    layout.setVisibility(View.GONE);
                    queryXData();
                    queryYData();

                    addData();
                }
            }

        });

        final Button reset = (Button) rootView.findViewById(R.id.hyperbili_bt_reset);

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Reset finishes this activity and starts it again with the same intent, which
                // rebuilds the screen with empty fields and the input panel showing.
                Intent mainActivityIntent = getIntent();
                finish();
                startActivity(mainActivityIntent);

            }
        });

    }
    /**
     * Opens its own adapter and reads the "age" column from every row of fetchallhyperbilidetails,
     * in cursor order. It closes the cursor and adapter before returning. With no rows,
     * isAfterLast is true at once and the list comes back empty.
     */
    public ArrayList<Float> queryXData(){
        ArrayList<Float> graphList = new ArrayList<Float>();
        NomogramDB_Adapter graph = new NomogramDB_Adapter(this);
        graph.Open();
        Cursor cursor = graph.fetchallhyperbilidetails();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Float u = cursor.getFloat(cursor.getColumnIndex("age"));
            graphList.add(u);
            cursor.moveToNext();
        }
        cursor.close();
        graph.Close();
        return  graphList;
    }

    /**
     * Same row walk as queryXData but reads "low_serum". Because both read the same query in the
     * same order, index i here matches index i of the age list.
     */
    public ArrayList<Float> queryYData(){
        ArrayList<Float> graphYList = new ArrayList<Float>();
        NomogramDB_Adapter graph = new NomogramDB_Adapter(this);
        graph.Open();
        Cursor cursor = graph.fetchallhyperbilidetails();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Float y = cursor.getFloat(cursor.getColumnIndex("low_serum"));
            graphYList.add(y);
            cursor.moveToNext();
        }
        cursor.close();
        graph.Close();
        return graphYList;
    }

    /**
     * Same row walk, reading "med_serum" for the middle reference curve.
     */
    public ArrayList<Float> queryY2Data(){
        ArrayList<Float> graphY2List = new ArrayList<Float>();
        NomogramDB_Adapter graph = new NomogramDB_Adapter(this);
        graph.Open();
        Cursor cursor = graph.fetchallhyperbilidetails();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Float ys = cursor.getFloat(cursor.getColumnIndex("med_serum"));
            graphY2List.add(ys);
            cursor.moveToNext();
        }
        cursor.close();
        graph.Close();
        return  graphY2List;
    }
    /**
     * Same row walk, reading "high_serum" for the upper reference curve.
     */
    public ArrayList<Float> queryY3Data(){
        ArrayList<Float> graphY3List = new ArrayList<Float>();
        NomogramDB_Adapter graph = new NomogramDB_Adapter(this);
        graph.Open();
        Cursor cursor = graph.fetchallhyperbilidetails();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Float ys = cursor.getFloat(cursor.getColumnIndex("high_serum"));
            graphY3List.add(ys);
            cursor.moveToNext();
        }
        cursor.close();
        graph.Close();
        return  graphY3List;
    }



    /**
     * Builds the chart from three reference curves and the user's point. It fixes the axis ranges
     * to the input limits and writes the zone text from the database row that serumdetails returns
     * for the entered age.
     */
    private void  addData() {
                       LineChart hyperbili_graph = (LineChart) rootView.findViewById(R.id.hyperbili_graph);

        // Calculate only calls addData after validation, so both fields already hold numbers in
        // range here.
        Float hpb1 = Float.parseFloat(fullstop(tv_age));
        Float hpb2 = Float.parseFloat(fullstop(tv_scrum));

           ArrayList<Entry> d = new ArrayList<>();
        ArrayList<Entry> e = new ArrayList<>();
        ArrayList<Entry> e1 = new ArrayList<>();
        ArrayList<Entry> f = new ArrayList<>();

        // Pairs the i-th age with the i-th low value and stops at the shorter of the two lists;
        // the next two loops do the same for the medium and high columns.
        for (int i = 0; (i < queryYData().size()) && (i < queryXData().size()); i++) {
            d.add(new Entry(queryXData().get(i), queryYData().get(i)));
        }

            Log.d("Array Test","line 1"+ d);
        for (int i = 0; (i < queryY2Data().size()) && (i < queryXData().size()); i++) {
            e.add(new Entry(queryXData().get(i), queryY2Data().get(i)));
        }
        Log.d("Array Test","line 2"+ e);


        for (int i = 0; (i < queryY3Data().size()) && (i < queryXData().size()); i++) {
            e1.add(new Entry(queryXData().get(i), queryY3Data().get(i)));
        }
        Log.d("Array Test","line 3"+ e1);


        // The user's own reading forms a one-entry data set. Unlike the curves, it keeps its
        // circle drawn, so it shows as a red dot.
        f.add(new Entry(hpb1, hpb2));


        // The reference curves hide their circles and value labels so each one draws as a plain
        // coloured line.
        LineDataSet set1 = new LineDataSet(d, "LOW SERUM");
        set1.setColors(new int[] {Color.BLUE});
        set1.setCircleColor(Color.TRANSPARENT);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);

        LineDataSet set3 = new LineDataSet(e, "MEDIUM SERUM");
        set3.setColors(new int[] {Color.MAGENTA});
        set3.setCircleColor(Color.TRANSPARENT);
        set3.setDrawCircles(false);
        set3.setDrawValues(false);

        LineDataSet set4 = new LineDataSet(e1, "HIGH SERUM");
        set4.setColors(new int[] {Color.GREEN});
        set4.setCircleColor(Color.TRANSPARENT);
        set4.setDrawCircles(false);
        set4.setDrawValues(false);

        LineDataSet set2 = new LineDataSet(f, "POINT");
         set2.setColors(ColorTemplate.COLORFUL_COLORS);
        set2.setCircleColor(Color.RED);
        set2.setDrawValues(false);


        LineData data = new LineData(set1,set3,set4,set2);

        hyperbili_graph.setData(data);


// The x range matches the accepted age range. 13 forced labels split 0–144 into steps of 12: 0,
// 12, 24 … 144.
hyperbili_graph.getXAxis().setAxisMinimum(0);
hyperbili_graph.getXAxis().setAxisMaximum(144);
        XAxis
                x = hyperbili_graph.getXAxis();

        x.setPosition(XAxis.XAxisPosition.BOTTOM);


        x.setLabelCount(13, true); // forced


        YAxis
                left = hyperbili_graph.getAxisLeft();

        // The left axis matches the accepted value range. 6 forced labels give steps of 5: 0, 5,
        // 10, 15, 20, 25.
        left.setAxisMinimum(0);
        left.setAxisMaximum(25);
        left.setLabelCount(6,true);


        YAxis
                right = hyperbili_graph.getAxisRight();

        // The right axis has its own fixed range. 6 forced labels over 0–428 fall every 85.6: 0,
        // 85.6, 171.2, 256.8, 342.4, 428.
        right.setAxisMinimum(0);
        right.setAxisMaximum(428);
        right.setLabelCount(6,true);

        hyperbili_graph.animateY(20);
        // Zoom is turned off so the fixed axis ranges above stay as set.
        hyperbili_graph.setScaleEnabled(false);

        Description desadd = new Description();
        // Setting empty text stops the chart from drawing its default description label.
        desadd.setText("");
        hyperbili_graph.setDescription(desadd);
        NomogramDB_Adapter hyperbari1 = new NomogramDB_Adapter(this);
        hyperbari1.Open();
        // Looks up the reference row for the entered age, passing the same text that was parsed
        // into hpb1.
        Cursor cursor = hyperbari1.serumdetails(fullstop(tv_age));

        TextView tvResHyperbili =  (TextView) rootView.findViewById(R.id.txtv_hyperbali_result);
        // Display the result
        if (cursor.getCount() > 0) {


                    // The three columns of the row serve as upper bounds for the zones, tested in
                    // ascending order.
                    Float  low = cursor.getFloat(cursor.getColumnIndex("low_serum"));
                    Float  moderate = cursor.getFloat(cursor.getColumnIndex("med_serum"));
                    Float high = cursor.getFloat(cursor.getColumnIndex("high_serum"));

// Each bound is inclusive. For example, with low 5, moderate 8 and high 12, a value of 8 is
// low-intermediate and 9 is high-intermediate. The last else runs only when every comparison
// fails, as with a NaN bound.
if (hpb2 <= low) {
    tvResHyperbili.setText(getResources().getString(R.string.Low_Risk_Zone));
} else if ((hpb2 > low) && (hpb2 <= moderate)) {
    tvResHyperbili.setText(getResources().getString(R.string.Low_Intermediate_Risk_Zone));

} else if ((hpb2 > moderate) && (hpb2 <= high)) {
    tvResHyperbili.setText(getResources().getString(R.string.High_Intermediate_Risk_Zone));

} else if (hpb2 > high) {
    tvResHyperbili.setText(getResources().getString(R.string.High_Risk_Zone));

} else {
    tvResHyperbili.setText(getResources().getString(R.string.No_result));

}	}

else {
    // No row matched the entered age, so no zone can be given.
    tvResHyperbili.setText(getResources().getString(R.string.No_result));
}
        cursor.close();
        hyperbari1.Close();


    }



    /** Handles clicking the hard/back buttons pressed. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen from either panel. The key is reported as handled even if
        // neither panel is visible, while all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RelativeLayout result = (RelativeLayout) rootView.findViewById(R.id.resulu_rlyt_hyper);

            RelativeLayout layoutinput = (RelativeLayout) rootView.findViewById(R.id.lyt_hyper);

            if (result.getVisibility() == View.VISIBLE) {
                hyperbili_graph_calc.this.finish();

            } else if (layoutinput.getVisibility() == View.VISIBLE) {


                hyperbili_graph_calc.this.finish();

            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handle item selection
        switch (id) {
            case android.R.id.home:
                // The up arrow behaves like the system back action.
                super.onBackPressed();
                break;

            case R.id.action_share:
                // Sends the share subject and text as plain text through a system chooser titled
                // "Share This".
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));

                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;

            case R.id.action_about:
                Intent about = new Intent(hyperbili_graph_calc.this, About.class);
                startActivity(about);
                break;

            case R.id.action_settings:

                Intent prefintent = new Intent(hyperbili_graph_calc.this, Settings.class);

                startActivity(prefintent);
                break;
            case R.id.action_send_feedback:
                // Passes the screen title to the feedback activity through the "title" extra.
                Bundle bac = new Bundle();
                bac.putString("title", "Send Feedback");
                Intent feedBack = new Intent(hyperbili_graph_calc.this, PostFeedback.class);
                feedBack.putExtras(bac);
                startActivity(feedBack);
                break;
            case R.id.action_rate:
                // The store link opens only when isNetworkAvailable finds a connected network;
                // otherwise a toast reports that no connection is available.
                if(isNetworkAvailable()) {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(hyperbili_graph_calc.this, rate);
                }
                else
                    Toast.makeText(hyperbili_graph_calc.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null test comes before isConnected.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeInfo != null && activeInfo.isConnected();  // boolean
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // After the superclass call, an intent extra "frmsrch" equal to "y" hides menuSearch. A
        // missing bundle or missing extra leaves it as it is.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("frmsrch");
            if( value!=null ) {
                if (value.equals("y")) {

                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

}
