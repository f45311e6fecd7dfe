/*
 * Shows a screen where the user picks an age group and a sex, then reads the daily protein
 * requirement from the local medical-calculator database. onCreate does all setup in one pass. It
 * marks the "C66" notification entry read, wires the drawer and action bar, and fades the bar
 * colour. It then inflates the form, fills the age spinner from the rows the adapter returns, and
 * attaches the calculate and reset handlers. The spinner labels and a parallel list of row ids
 * share positions, so the calculate handler maps the selected position straight to an id and
 * queries that row. The options menu adds back, share, about, settings, feedback and rate actions.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class Protein_Requirements_Age extends MainActivity {

    public static final String TAG = "Protein_Requirements_Age";

    /**
     * Builds an instance with the plain constructor; this call does not attach the object to any
     * screen.
     */
    public static Protein_Requirements_Age newInstance() {
        Protein_Requirements_Age fragment = new Protein_Requirements_Age();
        return fragment;
    }

    /**
     * The inflated form; it is built in onCreate with no parent and attached to the content frame
     * only as the last step there.
     */
    View rootView;

    /**
     * Created with the looper of the thread that constructs the activity; drawableCallback posts
     * and removes drawable runnables on it.
     */
    private final Handler handler = new Handler();
    /**
     * Previous action-bar background, used as the first layer of the colour transition; onCreate
     * leaves it holding the new background.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as the grey used for the initial layer and is overwritten with the second colour
     * before the target layer is built.
     */
    private int currentColor = 0xFF666666;
    RelativeLayout layout_reference;


    FrameLayout content;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        NotificationsInAppDBAdapter olddb = new NotificationsInAppDBAdapter(Protein_Requirements_Age.this);
        olddb.Open();
        // Stores "1" as the read value for the "C66" entry; the adapter is closed straight after,
        // so it holds no connection while the screen is built.
        olddb.updateNotificationMenuRead("C66", "1");
        olddb.close();

        ListView menulist = (ListView) findViewById(R.id.left_drawer);
        // Highlights position 3 of the drawer list; the same position is passed to menuRun when
        // the drawer opens.
        menulist.setItemChecked(3,true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView)
            {
                // Passes this screen's drawer position 3 and key "C66" to menuRun.
                menuRun(3, "C66", true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below, and a
        // tap on it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Protein_requirements_in_various_age_groups)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout attributes on its root are dropped; addView
        // later gives it the content frame's default parameters.
        rootView = inflater.inflate(R.layout.protein_requirements, null, false);
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // A tap anywhere on the reference row opens CalcRefrence as a separate activity.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Newview = new Intent(Protein_Requirements_Age.this, CalcRefrence.class);
                startActivity(Newview);
            }
        });

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flag calls come first.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable masterColor =null;
        Drawable bottomBorder = null;

        masterColor =new ColorDrawable(currentColor);
        Drawable actionBarBG =getResources().getDrawable(R.drawable.actionbar_bottom);

        bottomBorder = actionBarBG;
        // Start background: the grey colour layer with the actionbar_bottom drawable drawn on top
        // of it.
        oldBackground=new LayerDrawable(new Drawable[]{ masterColor,bottomBorder });

        currentColor= Color.parseColor("#FF097679");
        masterColor =  new ColorDrawable(currentColor);
        Drawable actionBarBG_new = getResources().getDrawable(R.drawable.actionbar_bottom);
        bottomBorder = actionBarBG_new;
        // Target background with the same stacking but the second colour; a second
        // actionbar_bottom drawable is fetched for it.
        LayerDrawable td = new LayerDrawable(new Drawable[]{ masterColor,bottomBorder });

        getSupportActionBar().setBackgroundDrawable(td);

        TransitionDrawable transitionDrawable = null;
        // The bar ends up showing this transition, which replaces the background set just above;
        // it fades from the grey layers to the target layers.
        transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, td });

        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        // 20 is the fade duration in milliseconds, so the colour change is close to instant.
        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the target as the starting point for any later transition.
        oldBackground = td;

        // Requests the banner keyed by the screen code with "I" appended, giving "C66I".
        setBanner("C66" + "I");


        final Spinner spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        final TextView tempresult = (TextView) rootView.findViewById(R.id.tempresult);
        final RadioButton rdobtn_boy = (RadioButton) rootView.findViewById(R.id.radioBoy);
        final RadioButton rdobtn_girl = (RadioButton) rootView.findViewById(R.id.radioGirl);

        Button btncalcpara = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        btnreset.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                // Reset puts the spinner back on the placeholder at position 0, blanks the result
                // and selects the boy option.
                spinner1.setSelection(0);
                tempresult.setText("");
                rdobtn_boy.setChecked(true);
                rdobtn_girl.setChecked(false);
            }
        });

        // autosugg holds the spinner labels and Agelist the matching row ids. Both get one entry
        // per cursor row after a shared placeholder at index 0, so a spinner position indexes
        // Agelist directly.
        List<String> autosugg = new ArrayList<String>();
        final List<String> Agelist = new ArrayList<String>();


        MedicalCalcDBAdapter dbAdapter = new MedicalCalcDBAdapter(this);
        dbAdapter.Open();

        Cursor Proteinreqvalues = null;
        Proteinreqvalues = dbAdapter.fetchAllProteinReuirementsValues();

        // For an empty cursor the loop below does not run, and the spinner holds only the
        // placeholder.
        Proteinreqvalues.moveToFirst();

        autosugg.add("---"+getResources().getString(R.string.Select_Age)+"---");
        // Placeholder id "0" keeps Agelist aligned with the labels; it is never queried, because
        // the calculate handler stops on the placeholder label.
        Agelist.add("0");
        for (int i = 0; i < Proteinreqvalues.getCount(); i++)
        {
            // Label and id come from the age and id columns of the same row, both trimmed, so
            // position i+1 in both lists belongs to cursor row i.
            autosugg.add(Proteinreqvalues.getString(Proteinreqvalues.getColumnIndex("age")).trim());
            Agelist.add(Proteinreqvalues.getString(Proteinreqvalues.getColumnIndex("id")).trim());
            // The isLast check keeps the cursor on the final row instead of moving past it, while
            // the loop count bounds the reads: with 3 rows, reads happen at rows 0, 1 and 2, with
            // two moves between them.
            if(!Proteinreqvalues.isLast())
                Proteinreqvalues.moveToNext();

        }
        Proteinreqvalues.close();
        dbAdapter.close();


        // spinner_item1 styles the closed spinner and spinner_item each row of the open dropdown.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, autosugg);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        btncalcpara.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                // The placeholder is detected by rebuilding its exact label and comparing text, so
                // a row whose trimmed age equals that label would also count as no selection.
                if(spinner1.getSelectedItem().toString().trim().equals("---"+getResources().getString(R.string.Select_Age)+"---"))
                {
                    Toast toast =Toast.makeText(Protein_Requirements_Age.this,getResources().getString(R.string.Please_Select_Age), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else
                {
                    // Hides any soft keyboard shown for this window before the result appears.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(spinner1.getWindowToken(), 0);

                    MedicalCalcDBAdapter mDBAdapter = new MedicalCalcDBAdapter(Protein_Requirements_Age.this);
                    mDBAdapter.Open();
                    // The selected position maps to the row id stored at the same index of
                    // Agelist; for example, position 2 queries the id read from the second cursor
                    // row.
                    Cursor result = mDBAdapter.fetchProteinReuirementsValueByID(Agelist.get(spinner1.getSelectedItemPosition()));



                    if(result.getCount()!=0)
                    {
                        String proteins="";

                        // A checked boy button selects boy_requirement; any other state, including
                        // neither button checked, reads girl_requirement.
                        if(rdobtn_boy.isChecked())
                            proteins = result.getString(result.getColumnIndex("boy_requirement")).trim();
                        else
                            proteins = result.getString(result.getColumnIndex("girl_requirement")).trim();

                        // Builds a line such as "<Protein_Requirement label>: 1.2 gm/kg/day"
                        // followed by a blank line, showing the stored value as text without
                        // conversion.
                        String details = getResources().getString(R.string.Protein_Requirement)+": "+proteins+" gm/kg/day"+"\n\n";

                        tempresult.setText(details);
                    }
                    else
                    {
                        // When no row has that id, the not-found message goes into the same result
                        // view.
                        String Newdetails = getResources().getString(R.string.No_Protein_Requirements_Found)+"\n\n";
                        tempresult.setText(Newdetails);
                    }
                    // Both branches reach these closes, so each tap opens and releases its own
                    // adapter.
                    result.close();
                    mDBAdapter.close();
                }
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form before any views the content frame already holds, so those draw
        // above it.
        content.addView(rootView, 0);
    }

    /**
     * Routes a drawable's redraw requests to the action bar and runs its scheduled frames on
     * handler; it acts only for a drawable whose callback is set to this object.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an uptimeMillis timestamp, the same clock postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // The home arrow behaves like the back key.
            super.onBackPressed();
        }
        else if (id == R.id.action_share)
        {
            // Offers a chooser of apps that accept plain text, filled with a subject and body from
            // string resources.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share This"));
        }
        else if (id == R.id.action_about)
        {
            startActivity(new Intent(this, About.class));
        }
        else if (id == R.id.action_settings)
        {
            startActivity(new Intent(this, Settings.class));
        }
        else if (id == R.id.action_send_feedback)
        {
            // PostFeedback receives its title through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");

            Intent send_feedback = new Intent(this, PostFeedback.class);
            send_feedback.putExtras(bundle);
            startActivity(send_feedback);
        }
        else if (id == R.id.action_rate)
        {
            // Rating opens the store page for the package through MainActivity.startLink only when
            // a connected network exists; otherwise a short toast is shown and nothing is
            // launched.
            if(isNetworkAvailable())
            {
                Intent rate_app = new Intent(Intent.ACTION_VIEW);
                rate_app.setData(Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(Protein_Requirements_Age.this, rate_app);
            }
            else
            {
                Toast.makeText(Protein_Requirements_Age.this, "Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Rounds num to digit decimal places by scaling, rounding to a whole number and scaling back:
     * roundnum(1.2345, 2) takes about 123.45 to 123 and then to 1.23.
     */
    public double roundnum(double num, int digit)
    {
        return (Math.round(num * Math.pow(10, digit)) / Math.pow(10, digit));
    }

    /**
     * Lets the parent build the menu, then hides menuSearch when the launching intent carries the
     * extra "frmsrch" equal to "y"; a missing extras bundle or value leaves it visible.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        Bundle options = getIntent().getExtras();
        if (options != null)
        {
            String from_search = options.getString("frmsrch");
            if (from_search != null)
            {
                if(from_search.equals("y"))
                {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be shown.
        return true;
    }
}
