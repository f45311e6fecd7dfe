/*
 * Shows an emergency drug dosing screen inside the inherited drawer activity. onCreate inflates a
 * form, fills a drug spinner and an age spinner, and wires the buttons. Choosing a drug or
 * pressing Calculate maps the spinner position through a parallel list of drug ids to
 * getnewdosing. That method reads split dosing rows from DrugSplitDosingIndiAdapter and builds
 * indented HTML, which the result TextView renders. A new age, Reset or the drug placeholder
 * clears that result, and the options menu handles back, share, about, settings, feedback and
 * store rating.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class EmergencyDrugs extends MainActivity {

    public static final String TAG = "EmergencyDrugs";

    protected String strHtml;
    protected String drug;
    protected String age;
    protected double wt;
    protected double val;
    protected double dose;
    protected double dose_mlhr;
    protected double dose_mgkg;
    protected double cal_ml;
    protected double cal_mgkg;
    protected double cal_mEqkg;
    protected double cal_gmkg;
    private Spinner spinner1, spinner2;


    public EmergencyDrugs() {
    }

    /**
     * Creates a new instance of this activity.
     */
    public static EmergencyDrugs newInstance() {
        EmergencyDrugs f = new EmergencyDrugs();
        return f;
    }

    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first so that the inherited layout, with its drawer list, drawer layout and
        // content frame, exists before those views are looked up by id below.
        super.onCreate(savedInstanceState);

        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Checks row 3 of the drawer list. The same index and the key "C32" go to menuRun when the
        // drawer opens, and "C32" is also the notification key marked read just below.
        mDrawerList.setItemChecked(3, true);

        NotificationsInAppDBAdapter nAdapter = null;
        // The notifications database is opened only long enough to mark "C32" with flag "1", then
        // closed before the rest of setup.
        nAdapter= new NotificationsInAppDBAdapter(EmergencyDrugs.this);
        nAdapter.Open();
        nAdapter.updateNotificationMenuRead("C32","1");
        nAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Opening the drawer calls the inherited menuRun with the same index and key used for the
        // checked row and the read flag.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open,R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C32", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows as the up arrow enabled below, and
        // onOptionsItemSelected turns that into a back press.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Emergency Drug Formula");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // We initialize the inflater
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // We inflate the XML/layout file
        rootView = inflater.inflate(R.layout.emergencydrugs, null, false);

        // rootView is not attached until the end of onCreate, so every form view is found through
        // rootView rather than through the activity.
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showRef = new Intent(EmergencyDrugs.this, CalcRefrence.class);
                startActivity(showRef);
            }
        });

        setBanner("MCI");

        Window window = getWindow();
        // setStatusBarColor only takes effect when system bar backgrounds are drawn and
        // translucent status is cleared, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Field initializers run before onCreate, so currentColor still holds its grey default
        // here. oldBackground therefore becomes the grey layered background, and the new
        // background uses the color assigned next.
        Drawable actionBarBackgroundDrawable = new ColorDrawable(currentColor);
        Drawable actionbarbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable( new Drawable[]{ actionBarBackgroundDrawable,actionbarbottom });
        currentColor= Color.parseColor("#FF097679");
        actionBarBackgroundDrawable = new ColorDrawable(currentColor);
        actionbarbottom = getResources().getDrawable(R.drawable.actionbar_bottom);

        Drawable newBackground = new LayerDrawable( new Drawable[]{ actionBarBackgroundDrawable,actionbarbottom });
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // TransitionDrawable cross-fades from layer 0, the old background, to layer 1, the new
        // one. It replaces the plain background set just above, and startTransition(20) runs the
        // fade over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground,
                newBackground
        });

        getSupportActionBar().setBackgroundDrawable(td);

        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeping newBackground as oldBackground lets a later color change fade from the color now
        // shown.
        oldBackground = newBackground;
        final TextView emergencyres = (TextView)rootView.findViewById(R.id.emergencyres);

        final EditText txt_entrweight=(EditText)rootView.findViewById(R.id.txt_entrweight);
        final EditText txt_entrdose=(EditText)rootView.findViewById(R.id.txt_entrdose);
        final RelativeLayout CaptionPane2 = (RelativeLayout)rootView.findViewById(R.id.CaptionPane2);
        final RelativeLayout captionPanelayout = (RelativeLayout)rootView.findViewById(R.id.CaptionPane3);


        spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);
        List<String> list = new ArrayList<String>();
        list.add("---Select Drug---");
        list.add("Activated Charcoal");
        list.add("Adenosine");
        list.add("Atropine Sulphate");
        list.add("Amiodarone");
        list.add("Diazepam");
        list.add("Diphenhydramine");
        list.add("Dobutamine");
        list.add("Dopamine");
        list.add("Epinephrine");
        list.add("Epinephrine Racemic");
        list.add("Glucose 10%");
        list.add("Isoproterenol");
        list.add("Ketamine");
        list.add("Lidocaine");
        list.add("Naloxane");

        // drugid_list runs parallel to list, and the spinner position indexes both. Position 0,
        // the placeholder, maps to "0", so adding or reordering a drug needs the same change in
        // both lists.
        final List<String> drugid_list = new ArrayList<String>();
        drugid_list.add("0");
        drugid_list.add("222");
        drugid_list.add("227");
        drugid_list.add("296");
        drugid_list.add("256");
        drugid_list.add("482");
        drugid_list.add("499");
        drugid_list.add("507");
        drugid_list.add("512");
        drugid_list.add("228");
        drugid_list.add("542");
        drugid_list.add("480");
        drugid_list.add("168");
        drugid_list.add("686");
        drugid_list.add("711");
        drugid_list.add("793");


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  R.layout.spinner_item1, list);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        spinner2 = (Spinner)rootView.findViewById(R.id.spinner2);
        List<String> list1 = new ArrayList<String>();
        list1.add("---Select Age---");
        list1.add("Newborns");
        list1.add("Older than newborns");

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,  R.layout.spinner_item1, list1);
        adapter1.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(adapter1);
        Button btncalctemp=(Button)rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button)rootView.findViewById(R.id.btnreset);
        // Reset returns both spinners to their placeholders and empties the result text and both
        // input fields.
        btnreset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner1.setSelection(0);
                spinner2.setSelection(0);
                emergencyres.setText("");
                txt_entrweight.setText("");
                txt_entrdose.setText("");
            }
        });
        btncalctemp.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation") // For checking version
            @Override
            public void onClick(View v) {

                // The placeholder is recognised by its text, so this label must match the first
                // entry added to list.
                if (!spinner1.getSelectedItem().toString().trim().equals("---Select Drug---")) {
                    String linksub="";
                    // Example: selecting position 2 looks up drugid_list.get(2), "227", and passes
                    // it to getnewdosing.
                    String indi_ids= drugid_list.get(spinner1.getSelectedItemPosition());
                    linksub=getnewdosing(indi_ids);

                    // The Html.fromHtml overload that takes a mode flag exists from API 24 (N).
                    // Older devices use the one-argument form, hence the deprecation suppression.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        emergencyres.setText(Html.fromHtml(linksub, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        emergencyres.setText(Html.fromHtml(linksub));
                    }
                } else {
                    Toast toast = Toast.makeText(EmergencyDrugs.this, "Please Select Drug.", Toast.LENGTH_SHORT);
                    // The toast is centered on screen, and the result is emptied so no earlier
                    // dosing stays visible without a drug chosen.
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                    emergencyres.setText("");
                }
            }

        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("deprecation")
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // drug keeps the selected label, including the placeholder. The body repeats the
                // Calculate handler, so a selection shows its dosing at once, and the placeholder
                // clears the result without a toast.
                drug=spinner1.getSelectedItem().toString();
                if (!spinner1.getSelectedItem().toString().trim().equals("---Select Drug---")) {

                    String linksub="";
                    String indi_ids= drugid_list.get(spinner1.getSelectedItemPosition());
                    linksub=getnewdosing(indi_ids);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        emergencyres.setText(Html.fromHtml(linksub, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        emergencyres.setText(Html.fromHtml(linksub));
                    }
                } else {
                    emergencyres.setText("");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Age does not enter the dosing lookup; a new age selection only clears the shown
            // result.
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                emergencyres.setText("");
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        content = (FrameLayout) findViewById(R.id.content);

        // Adding rootView at index 0 of the inherited content frame makes it the first child,
        // drawn beneath any views already in the frame.
        content.addView(rootView, 0);
    }

    /*
     * Creating menu item
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle extras1 = getIntent().getExtras();

        // The search item is hidden only when the starting intent has extras whose frmsrch value
        // equals "y". Missing extras, a missing key or any other value leave it visible.
        if (extras1 != null) {
            String key = extras1.getString("frmsrch");
            if(key!=null && key.equals("y")){
                menuSearch.setVisible(false);
            }
        }

        return true;
    }

    /*
     * Handling action bar item clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // home is the up arrow enabled in onCreate and acts as a back press.
        if(id==android.R.id.home){
            super.onBackPressed();
        }else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent,"Share This"));
        } else if (id == R.id.action_about) {
            // Open About activity
            Intent intent = new Intent(EmergencyDrugs.this,	About.class);
            startActivity(intent);
        } else if (id == R.id.action_settings) {
            // Open Settings activity
            Intent i = new Intent(EmergencyDrugs.this, Settings.class);
            startActivity(i);
        } else if (id == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(this,PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            if (isNetworkAvailable()) {
                // The market link goes through MainActivity.startLink only after
                // isNetworkAvailable reports a connected network. Otherwise a short toast explains
                // that connectivity is missing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(EmergencyDrugs.this, intent);
            } else {
                Toast.makeText(EmergencyDrugs.this, "Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /*
     * Change ActionBar Background Color
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Forwards a drawable's invalidation to the action bar background. It schedules or cancels
     * animation steps on handler, which is bound to the thread that constructed this activity.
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

    /**
     * Builds the dosing HTML for one drug id. The split1, split2 and split3 columns of each row
     * form a three-level outline, and a level prints only when it is non-empty and differs from
     * the previous row. A changed upper level also forces the non-empty levels below it to print
     * again. Example: rows (A,B,x), (A,B,y), (A,C,z) give h1 A, h2 B, h3 x, then h3 y, then h2 C,
     * h3 z.
     */
    public String getnewdosing(String indi_ids){
        //Open Database
        String matchingIndication1="";
        DrugSplitDosingIndiAdapter drugSplitDosingIndiAdapter=new DrugSplitDosingIndiAdapter(this);
        drugSplitDosingIndiAdapter.Open();
        Cursor dCursor=drugSplitDosingIndiAdapter.fetchDosingByDrugid(indi_ids);

        // A null cursor returns an empty string. A cursor with zero rows skips the loop and also
        // yields an empty string, and the adapter is closed in both cases.
        if(dCursor!=null){
            dCursor.moveToFirst();
            String stats1="";
            String stats2="";
            String stats3="";
            // The previous values start empty, so every non-empty level of the first row counts as
            // changed.
            String prev_stats1="";
            String prev_stats2="";
            String prev_stats3="";
            for(int i=0;i<dCursor.getCount();i++){
                // Each flag is set when its level changed from the previous row and is not empty
                boolean eq_stat1=false;
                boolean eq_stat2=false;
                boolean eq_stat3=false;
                stats1=dCursor.getString(dCursor.getColumnIndex("split1"));
                stats2=dCursor.getString(dCursor.getColumnIndex("split2"));
                stats3=dCursor.getString(dCursor.getColumnIndex("split3"));
                if(!TextUtils.equals(prev_stats1, stats1)&&!"".equals(stats1)){
                    eq_stat1=true;
                }
                if(eq_stat1==true){
                    matchingIndication1=matchingIndication1+"<h1>"+stats1+"</h1>";
                }
                if(!TextUtils.equals(prev_stats2, stats2)&&!"".equals(stats2)){
                    eq_stat2=true;
                }
                // An h2 is printed whenever the h1 changed, even if split2 equals the previous
                // row's value.
                if(!"".equals(stats2)&&eq_stat1==true){
                    matchingIndication1=matchingIndication1+"<h2>"+stats2+"</h2>";
                }
                else{
                    if(!"".equals(stats2)){
                        if(eq_stat2==true){
                            matchingIndication1=matchingIndication1+"<h2>"+stats2+"</h2>";
                        }
                    }
                }
                if(!TextUtils.equals(prev_stats3, stats3)&&!"".equals(stats3)){
                    eq_stat3=true;
                }
                // An h3 is printed when split2 or split1 changed. Otherwise it appears only when
                // split3 itself changed.
                if(!"".equals(stats3)&&eq_stat2==true){
                    matchingIndication1=matchingIndication1+"<h3>"+stats3+"</h3>";
                }
                else if(!"".equals(stats3)&&eq_stat1==true){
                    matchingIndication1=matchingIndication1+"<h3>"+stats3+"</h3>";}
                else{
                    if(!"".equals(stats3)){
                        if(eq_stat3==true){
                            matchingIndication1=matchingIndication1+"<h3>"+stats3+"</h3>";
                        }
                    }
                }
                dCursor.moveToNext();
                // The previous values are taken from the row just processed, so the next iteration
                // compares against it.
                prev_stats1=stats1;
                prev_stats2=stats2;
                prev_stats3=stats3;
            }
            // The temporary h1 to h3 markers are swapped for divs at 16px font size with 0, 10 and
            // 20 px left padding. Closing tags become plain div closers.
            matchingIndication1=matchingIndication1.replace("<h1>", "<div style='font-size:16px;'>");//Drug Name
            matchingIndication1=matchingIndication1.replace("<h2>", "<div style='font-size:16px;padding-left:10px;'>");//title
            matchingIndication1=matchingIndication1.replace("<h3>", "<div style='font-size:16px;padding-left:20px;'>");//Dosing details etc.
            matchingIndication1=matchingIndication1.replace("</h1>", "</div>");//Drug name closing
            matchingIndication1=matchingIndication1.replace("</h2>", "</div>");//title closing
            matchingIndication1=matchingIndication1.replace("</h3>", "</div>");// Dosing details etc closing
            dCursor.close();
        }
        drugSplitDosingIndiAdapter.close();
        return matchingIndication1;
    }

    /**
     * Rounds to the given number of decimal places by scaling, rounding and dividing back.
     * Example: roundnum(3.14159, 2) scales to 314.159, rounds to 314 and returns 3.14.
     */
    public double roundnum(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }
}
