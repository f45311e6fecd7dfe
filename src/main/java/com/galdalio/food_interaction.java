/*
 * Lists drug–food interactions: a spinner is filled with the category strings from DBHelper3. Each
 * selection queries DBHelper3 again for that category's entries and writes them as a numbered list
 * into a single TextView. onCreate marks the C229 notification read and sets up the drawer toggle,
 * status bar and action-bar colour transition. It then inflates the layout, fills the spinner and
 * attaches the selection listener, and finally adds the layout to the inherited content frame.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

public class food_interaction extends MainActivity {
    final static public String TAG = "ANC_Calc";
    FrameLayout content;

    TextView result;
    View rootView;
    Spinner spinner;

    RelativeLayout layout_reference;

    /**
     * Builds the activity with its plain constructor; nothing is passed in.
     */
    public static food_interaction newInstance() {
        food_interaction fragment = new food_interaction();
        return fragment;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Opens the notifications store only long enough to mark the C229 entry read.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C229", "1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer calls the inherited menuRun with this screen's C229 key.
                menuRun(3, "C229", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home-as-up arrow is the nav icon, and it is handled
        // as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // This is how you change the status bar colour
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its default 0xFF666666 here, so the old layer starts from that
        // colour before the switch below.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldLayer = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldLayer});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable backd = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, backd});
        getSupportActionBar().setBackgroundDrawable(ld);
        TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");

        getSupportActionBar().setTitle("Drug Food Interaction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame at the end of
        // onCreate.
        rootView = layoutInflater.inflate(R.layout.activity_food_interaction, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens CalcRefrence with no extras attached.
                Intent intent = new Intent(food_interaction.this, CalcRefrence.class);
                startActivity(intent);

            }
        });

        spinner = (Spinner) rootView.findViewById(R.id.spinner);
        result =(TextView) rootView.findViewById(R.id.result2);
        // The adapter is set before the selection listener is attached. Both need spinner and
        // result, so they must come after the findViewById calls above.
        loadSpinnerData();
        LoadResult();
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Fills the spinner with the strings returned by getAllCategories, in the order returned,
     * using the platform's simple spinner and drop-down layouts.
     */
    private void loadSpinnerData() {
        DBHelper3 db = new DBHelper3(getApplicationContext());
        List<String> labels = db.getAllCategories();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, labels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }
    public void LoadResult(){

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Runs a fresh query with a new DBHelper3 on each selection. position and id are
            // ignored, and the selected label text is used as the query key.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // On selecting a spinner item
                String category = spinner.getSelectedItem().toString();

                // Loading the interactions listed for the selected item

                DBHelper3 db = new DBHelper3(getApplicationContext());
                List<String> result1 = db.getResult(category);

                // Clearing first stops the list from a previous selection from staying in the
                // view.
                result.setText("");
                for(int i=0; i<result1.size(); i++){
                    int j = i + 1;

                    // Each entry starts on a new line with a 1-based number: for ["A", "B"] the
                    // text becomes "\n1. A\n2. B", so the view begins with an empty line.
                    result.append("\n"+j+". "+ result1.get(i));
                }

                // Made visible even when the query returns nothing, which leaves an empty view.
                result.setVisibility(View.VISIBLE);
            }

            // When nothing is selected, the last list stays on screen.
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, including an unknown id, returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share This"));
                break;
            case R.id.action_about:
                Intent intentminfo = new Intent(food_interaction.this,About.class);
                startActivity(intentminfo);
                break;
            case R.id.action_settings:
                Intent intent1 = new Intent(this, Settings.class);
                startActivity(intent1);
                break;
            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent intent2 = new Intent(this, PostFeedback.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.action_rate:
                // The store link opens only when a connected network is reported; otherwise a
                // toast is shown.
                if (isNetworkAvailable()) {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    intent3.setData(Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, intent3);
                } else {
                    Toast.makeText(this,
                            "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
        return false;
    }

    /**
     * Used only by the rate menu item above.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is shown. menuSearch is hidden only when the launching intent
        // has frmsrch equal to "y".
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null) {
                if (frmsrch.equals("y")) {

                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }
    /**
     * Runs drawable frames posted through drawableCallback at their scheduled uptime.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Sends drawable invalidation to the action bar background, and frame scheduling and
     * cancelling to handler.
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
