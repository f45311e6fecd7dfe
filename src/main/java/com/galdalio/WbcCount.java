/*
 * Shows a reference lookup for white blood cell counts. Age groups are read from a database into
 * one spinner, and a fixed list of count types goes in a second spinner. On Enter, the row for the
 * chosen age is fetched and its stored range or percentage is formatted into a text view. onCreate
 * does all setup: the drawer toggle, the action bar colour transition, the inflated layout added
 * to the inherited content frame, and the button listeners, which share the spinner fields and
 * final locals. The options menu routes to share, about, settings, feedback and rating screens.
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

public class WbcCount extends MainActivity {

    public static final String TAG = "WbcCount";
    View rootView;
    FrameLayout content;

    Spinner spinner1, spinner2;

    RelativeLayout layout_reference;

    /**
     * Builds an instance with the no-argument constructor and sets nothing else on it.
     */
    public static WbcCount newInstance() {
        WbcCount fragment = new WbcCount();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView left = (ListView) findViewById(R.id.left_drawer);
        // Checks drawer entry 3, the same position this screen passes to menuRun when the drawer
        // opens.
        left.setItemChecked(3, true);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited toggle, so opening the drawer from this screen always calls
        // menuRun with position 3.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "MC", false);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows as Up, and onOptionsItemSelected
        // handles android.R.id.home by going back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("WBC Count Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is only attached at the end of onCreate, when it is added
        // to the content frame at index 0.
        rootView = inflater.inflate(R.layout.wbccount, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(WbcCount.this, CalcRefrence.class);
                startActivity(intent1);

            }
        });
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clearing translucent status and drawing system bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor is still the field's initial grey 0xFF666666 here, because field
        // initializers run before onCreate, so the old layer is grey.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        // The new teal layer is built after the field is reassigned, so the transition below runs
        // from grey to teal.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });
        getSupportActionBar().setBackgroundDrawable(ld);
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        // The transition drawable replaces the plain layer set just above and crossfades to it
        // over 20 ms; oldBackground then holds the teal layer.
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");

        final TextView wbcrescount = (TextView) rootView.findViewById(R.id.wbcrescount);

        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        List<String> categories = new ArrayList<String>();
        // Filled in the same order as categories, so a spinner1 position indexes the matching
        // age_id.
        final List<String> AgeVallist = new ArrayList<String>();

        MedicalCalcDBAdapter db2 = new MedicalCalcDBAdapter(WbcCount.this);
        db2.Open();

        Cursor wbcage = db2.fetchAllwbcage();
        wbcage.moveToFirst();

        // Runs getCount times and advances only when not on the last row, so the cursor never
        // moves past the end; with zero rows the body never runs and spinner1 stays empty.
        for (int i = 0; i < wbcage.getCount(); i++) {
            categories.add(wbcage.getString(wbcage.getColumnIndex("age")).trim());
            AgeVallist.add(wbcage.getString(wbcage.getColumnIndex("age_id")).trim());
            if (!wbcage.isLast()) {
                wbcage.moveToNext();
            }
        }
        wbcage.close();
        db2.close();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories);

        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter);

        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);

        List<String> categories1 = new ArrayList<String>();
        // Position 0 is the placeholder that reset restores and Enter rejects.
        categories1.add("--Select--");
        categories1.add("WBC Count");
        categories1.add("Neutrophils");
        categories1.add("Lymphocytes");
        categories1.add("Monocytes (%)");
        categories1.add("Eosinophils (%)");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1, categories1);

        dataAdapter1.setDropDownViewResource(R.layout.spinner_item);

        spinner2.setAdapter(dataAdapter1);

        final Button btnenter = (Button) rootView.findViewById(R.id.btnenter);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the result and puts both spinners back on their first entries.
                wbcrescount.setText("");
                spinner1.setSelection(0);
                spinner2.setSelection(0);
            }
        });

        btnenter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Choices are matched by their display text, so the labels in categories1 and the
                // strings tested below must stay identical.
                if (!spinner2.getSelectedItem().toString().trim().equals("--Select--")) {

                    MedicalCalcDBAdapter db = new MedicalCalcDBAdapter(WbcCount.this);
                    db.Open();

                    // Looks up the age_id at the same index as the selected age label.
                    Cursor wbccount = db.fetchwbccountByPageID(AgeVallist.get(spinner1.getSelectedItemPosition()));
                    wbccount.moveToFirst();

                    // With no row for that age, nothing is shown, but the cursor and database are
                    // still closed below.
                    if (wbccount.getCount() != 0) {

                        if (spinner2.getSelectedItem().toString().trim().equals("WBC Count")) {

                            String wbccnt1 = wbccount.getString(wbccount.getColumnIndex("wbc_count")).trim();
                            // The column holds "low-high" in thousands; for example "4.5-11" gives
                            // 4500 and 11000 after scaling, and the int casts truncate any
                            // fraction, giving "WBC Count = 4500-11000 cells/cu mm".
                            String[] wbccnt = wbccnt1.split("-");

                            double d1 = Double.parseDouble(wbccnt[0]) * 1000;
                            double d2 = Double.parseDouble(wbccnt[1]) * 1000;

                            int i1 = (int) d1;
                            int i2 = (int) d2;

                            wbcrescount.setText("WBC Count = " + i1 + "-" + i2 + " cells/cu mm");

                        }

                        if (spinner2.getSelectedItem().toString().trim().equals("Neutrophils")) {

                            String neutro = wbccount.getString(wbccount.getColumnIndex("neutro")).trim();
                            String[] neutro1 = neutro.split("-");

                            double d3 = Double.parseDouble(neutro1[0]) * 1000;
                            double d4 = Double.parseDouble(neutro1[1]) * 1000;

                            int i3 = (int) d3;
                            int i4 = (int) d4;

                            // The stored percentage text is appended in parentheses unchanged.
                            String per = wbccount.getString(wbccount.getColumnIndex("neutro_per")).trim();

                            wbcrescount.setText("Neutrophils Count = " + i3 + "-" + i4 + " cells/cu mm(" + per + ")");

                        }

                        if (spinner2.getSelectedItem().toString().trim().equals("Lymphocytes")) {

                            String lympho = wbccount.getString(wbccount.getColumnIndex("lympho")).trim();
                            String[] lympho1 = lympho.split("-");

                            double d5 = Double.parseDouble(lympho1[0]) * 1000;
                            double d6 = Double.parseDouble(lympho1[1]) * 1000;

                            int i5 = (int) d5;
                            int i6 = (int) d6;

                            String per = wbccount.getString(wbccount.getColumnIndex("lympho_per")).trim();

                            wbcrescount.setText("Lymphocytes Count = " + i5 + "-" + i6 + " cells/cu mm(" + per + ")");

                        }

                        if (spinner2.getSelectedItem().toString().trim().equals("Monocytes (%)")) {

                            // Monocytes and eosinophils show the stored percentage text as is,
                            // with no splitting or scaling.
                            String monocyte_per = wbccount.getString(wbccount.getColumnIndex("monocyte_per")).trim();

                            wbcrescount.setText("Monocytes Count = " + monocyte_per + " %");

                        }

                        if (spinner2.getSelectedItem().toString().trim().equals("Eosinophils (%)")) {

                            String eosinophil = wbccount.getString(wbccount.getColumnIndex("eosinophil")).trim();

                            wbcrescount.setText("Eosinophils Count = " + eosinophil + " %");

                        }

                    }

                    // Reached whether or not a row was found, so both resources are released after
                    // every valid Enter.
                    wbccount.close();
                    db.close();


                } else {

                    // Shown centered when the placeholder is still selected; no database access
                    // happens in that case.
                    Toast toast = Toast.makeText(WbcCount.this, "Please Select Count for.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The super call runs before menuSearch is used below.
        super.onCreateOptionsMenu(menu);

        // The search item is hidden only when the extra "frmsrch" equals "y"; missing extras, a
        // null value or any other value leave it visible.
        Bundle b = this.getIntent().getExtras();
        String str = "n";
        if (b != null) {
            str = b.getString("frmsrch");
            if (str != null) {
                if (str.equals("y")) {

                    menuSearch.setVisible(false);

                }
            }
        }

        return true;
    }

    @SuppressWarnings("static-access")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every path falls through to return false, including items that were handled.
        switch (item.getItemId()) {

            case android.R.id.home:

                // app icon in action bar clicked;
                // goto parent activity.
                super.onBackPressed();
                // Up behaves exactly like the system Back button.
                break;

            case R.id.action_share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));
                break;

            case R.id.action_about:
                startActivity(new Intent(WbcCount.this, About.class));
                break;

            case R.id.action_settings:
                startActivity(new Intent(WbcCount.this, Settings.class));
                break;

            case R.id.action_send_feedback:
                Bundle bundleFeedBck = new Bundle();
                bundleFeedBck.putString("title", "Send Feedback");
                Intent intentFeedBck = new Intent(WbcCount.this, PostFeedback.class);
                intentFeedBck.putExtras(bundleFeedBck);
                startActivity(intentFeedBck);
                break;

            case R.id.action_rate:

                // The store link is opened only when isNetworkAvailable reports a connected
                // network; otherwise a short toast is shown.
                if (isNetworkAvailable()) {
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(WbcCount.this, myAppLinkToMarket);
                } else {
                    Toast.makeText(WbcCount.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;

        }

        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        // Only delegates, so Back keeps the inherited behaviour.
        super.onBackPressed();
    }

    /**
     * Scales by 10 to the power places, rounds with Math.round (halves go up) and scales back; for
     * example value 1.25 with places 1 becomes 12.5, rounds to 13 and returns 1.3.
     */
    public double roundnum(double value, int places) {
        double scale = places;
        return Math.round(value * Math.pow(10.0, scale)) / Math.pow(10.0, scale);
    }

    private final Handler handler = new Handler();
    /**
     * Used as the first layer of the action bar transition, and reassigned once onCreate finishes
     * building the new background.
     */
    private Drawable oldBackground = null;
    /**
     * The grey starting colour of the action bar transition; onCreate overwrites it with teal.
     */
    private int currentColor = 0xFF666666;
    /**
     * Forwards drawable invalidation to the action bar and routes scheduled frames through the
     * handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable again makes the action bar redraw it.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime expects uptime milliseconds, the same time base that drawable scheduling
            // passes in.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes only the given runnable; other posts on the handler stay queued.
            handler.removeCallbacks(what);
        }
    };
}
