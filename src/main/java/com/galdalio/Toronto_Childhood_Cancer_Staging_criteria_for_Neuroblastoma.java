/*
 * A calculator screen that puts a layout of fourteen check boxes into the content frame it
 * inherits. Each click on a box calls calculate, which rebuilds one comma-separated staging text
 * from every ticked box and shows it in result2. On creation it first updates a notification
 * record through a database adapter. It then sets up the drawer toggle and styles the status bar
 * and action bar. After that it inflates and wires the layout before attaching it, so the boxes
 * are found and have their listeners before the user sees them. Menu handling covers back, share,
 * about, settings, feedback and a store rating link that is opened only while a network is
 * connected.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members of MainActivity that are not declared here: mDrawerToggle, menuSearch,
 * setBanner, menuRun and startLink. It also relies on its layout, which must hold views with the
 * ids drawer_layout and content.
 */
public class Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma extends MainActivity {
    TextView Result;
    CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14;
    /**
     * The text view that calculate overwrites in full on every call; nothing else here writes to
     * it.
     */
    TextView result2;
    /**
     * Holds the simple class name, without the package prefix.
     */
    public static final String TAG = Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class.getSimpleName();

    /**
     * Builds the object with the plain constructor and no Intent, so Android does not run onCreate
     * or any other lifecycle step for the instance it returns.
     */
    public static Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma newInstance() {
        return new Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma();
    }

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the activity. drawableCallback uses it to run and cancel drawable animation frames.
     */
    private final Handler handler = new Handler();
    String msg;

    FrameLayout content;
    View rootView;
    RelativeLayout layout_reference;

    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer of the action bar fade. onCreate replaces it with
     * the final colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * Each click listener sets one of these flags to 1 or 0. calculate does not read them; it
     * reads the boxes' isChecked state.
     */
    int chb1 = 0;
    int chb2 = 0;
    int chb3 = 0;
    int chb4 = 0;
    int chb5 = 0;
    int chb6 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The drawer and content views looked up below are never inflated by this class, so the
        // superclass onCreate must run first to create them.
        super.onCreate(savedInstanceState);

        // The adapter is opened, asked to mark entry "C244" with "1", and closed at once, so no
        // connection stays open after onCreate.
        NotificationsInAppDBAdapter NIADBHelper = new NotificationsInAppDBAdapter(this);
        NIADBHelper.Open();
        NIADBHelper.updateNotificationMenuRead("C244", "1");
        NIADBHelper.close();

        DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The anonymous subclass adds one step: each time the drawer finishes opening, it calls
        // menuRun with the same fixed arguments.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C244", true);
            }
        };
        drawer_layout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the action bar shows the up arrow enabled further down. A
        // tap on it then reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        /***Change the Color of StatusBar Start***/
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        /***Change the Color of StatusBar End***/

        /***Change the Color of ActionBar Start***/
        ColorDrawable colorDrawable0 = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The first layer set is the grey starting colour under the actionbar_bottom drawable; it
        // is kept as the "from" side of the fade.
        LayerDrawable ld = new LayerDrawable(new Drawable[] {colorDrawable0, bottomDrawable});
        oldBackground = ld;
        // The second layer set uses the same bottom drawable over this teal colour, so only the
        // colour changes during the fade.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable= new ColorDrawable(currentColor);
        Drawable bottomDrawable1= getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable1});

        getSupportActionBar().setBackgroundDrawable(ld1);
        // Setting the TransitionDrawable replaces ld1, which was set just before. The bar then
        // fades from grey to teal over 20 ms and stays on the second layer.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // After the fade, the current background is kept as oldBackground, so any later fade would
        // start from the teal layers.
        oldBackground = ld1;
        /***Change the Color of ActionBar End*/

        setBanner("MCI");

        getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Neuroblastoma");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view has no place on screen until it is added to the
        // content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_neuroblastoma, null, false);

        layout_reference= (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // A tap on the reference area opens CalcRefrence with a "calcname" extra equal to the
        // action bar title.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.this, CalcRefrence.class);
                it.putExtra("calcname","Toronto Childhood Cancer Staging criteria for Neuroblastoma");
                startActivity(it);
            }
        });

        // The boxes are looked up in rootView, not in the activity, because rootView is not yet
        // attached to the window.
        cb1=(CheckBox) rootView.findViewById(R.id.cb1);
        cb2=(CheckBox)rootView.findViewById(R.id.cb2);
        cb3=(CheckBox)rootView.findViewById(R.id.cb3);
        cb4=(CheckBox)rootView.findViewById(R.id.cb4);
        cb5=(CheckBox)rootView.findViewById(R.id.cb5);
        cb6=(CheckBox)rootView.findViewById(R.id.cb6);
        cb7=(CheckBox)rootView.findViewById(R.id.cb7);
        cb8=(CheckBox)rootView.findViewById(R.id.cb8);
        cb9=(CheckBox)rootView.findViewById(R.id.cb9);
        cb10=(CheckBox)rootView.findViewById(R.id.cb10);
        cb11=(CheckBox)rootView.findViewById(R.id.cb11);
        cb12=(CheckBox)rootView.findViewById(R.id.cb12);
        cb13=(CheckBox)rootView.findViewById(R.id.cb13);
        cb14=(CheckBox)rootView.findViewById(R.id.cb14);
        result2= (TextView)rootView.findViewById(R.id.result2);

        // Must run after every box above is found, since each listener is registered on these
        // fields and would fail on a null view.
        checkboxes();

        content = (FrameLayout)findViewById(R.id.content);
        // Index 0 puts the calculator view before any children the frame already holds, which puts
        // it beneath them in drawing order.
        content.addView(rootView, 0);
    }

    // The boxes get their ticks back only here, after onCreate, so the result is shown again now.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, and only when the activity is rebuilt from a saved
        // Bundle. On a first start nothing calls calculate until a box is clicked.
        super.onRestoreInstanceState(savedInstanceState);
        calculate();
    }

    /**
     * Registers one click listener per box. Each listener sets a flag from the box's state and
     * then recalculates the whole result.
     */
    public  void checkboxes(){
        // A CheckBox toggles itself before it calls its click listener, so isChecked here already
        // gives the new state.
        cb1.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb1.isChecked())
                                       {
                                           chb1 = 1 ;
                                       }
                                       else
                                       {
                                           chb1 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb2.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb2.isChecked())
                                       {
                                           chb1 = 1 ;
                                       }
                                       else
                                       {
                                           chb1 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb3.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb3.isChecked())
                                       {
                                           chb1 = 1 ;
                                       }
                                       else
                                       {
                                           chb1 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb4.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb4.isChecked())
                                       {
                                           chb2 = 1 ;
                                       }
                                       else
                                       {
                                           chb2 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb5.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb5.isChecked())
                                       {
                                           chb3 = 1 ;
                                       }
                                       else
                                       {
                                           chb3 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb6.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb6.isChecked())
                                       {
                                           chb3 = 1 ;
                                       }
                                       else
                                       {
                                           chb3 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb7.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb7.isChecked())
                                       {
                                           chb3 = 1 ;
                                       }
                                       else
                                       {
                                           chb3 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb8.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb8.isChecked())
                                       {
                                           chb3 = 1 ;
                                       }
                                       else
                                       {
                                           chb3 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb9.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       if(cb9.isChecked())
                                       {
                                           chb3 = 1 ;
                                       }
                                       else
                                       {
                                           chb3 = 0 ;
                                       }
                                       calculate();
                                   }
                               });

        cb10.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb10.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });

        cb11.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb11.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });

        cb12.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb12.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });

        cb13.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb13.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });

        cb13.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb13.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });

        cb14.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(cb14.isChecked())
                                        {
                                            chb3 = 1 ;
                                        }
                                        else
                                        {
                                            chb3 = 0 ;
                                        }
                                        calculate();
                                    }
                                });
    }

    /**
     * Rebuilds the text from nothing on each call by reading all fourteen boxes, so the result
     * does not depend on the order of clicks. Boxes 1 to 4 each add their own TIER 1 label. Boxes
     * 5 to 14 fall into four TIER 2 groups. For example, with cb1 and cb6 ticked the text is "TIER
     * 1: Localized, TIER 2: Stage L1".
     */
    public void calculate() {

        String interpretation = "";

        // cb1 is tested first, so when it is ticked the string is still empty and no separator is
        // needed.
        if (cb1.isChecked()) {
            interpretation = interpretation + ""
                    + "TIER 1: Localized";
        }
        if(cb2.isChecked()) {
            // A ", " is added only once some earlier label is present, so the text never starts
            // with a separator and never holds two in a row.
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 1: Locoregional";
        }

        if(cb3.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 1: Metastatic";
        }

        if(cb4.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 1: MS";
        }

        // A group adds its label once no matter how many of its boxes are ticked. With cb7 and cb9
        // both ticked, "TIER 2: Stage L2" appears a single time.
        if(cb5.isChecked() || cb6.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 2: Stage L1";
        }

        if(cb7.isChecked() || cb8.isChecked() || cb9.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 2: Stage L2";
        }

        if(cb10.isChecked() || cb11.isChecked() || cb12.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 2: Stage M";
        }

        if(cb13.isChecked() || cb14.isChecked()) {
            if (!interpretation.equals("")) {
                interpretation = interpretation + ", ";
            }
            interpretation = interpretation + "TIER 2: Stage MS   ";
        }

        // Reached only when none of the fourteen boxes is ticked; this text then replaces the
        // empty string.
        if (interpretation.equals("")) {
            interpretation = "No Interpretation's Detected";
        }
        result2.setText(interpretation);
    }

    /**
     * Scales by 10 to the power of places, rounds to the nearest long with ties going up, and
     * scales back. For example, round(3.14159, 2) gives 314.159, then 314, then 3.14. A negative
     * places value throws before any maths is done. Because the result goes through a long,
     * Math.round caps scaled values at the long range.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuSearch is inherited, so the superclass call must build the menu before the search
        // item can be hidden.
        super.onCreateOptionsMenu(menu);

        // The search item is hidden only when the launching Intent has extras and "frmsrch" is
        // exactly "y". Missing extras or a missing key leave it visible.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String frmsrch = b.getString("frmsrch");
            if ((frmsrch != null) && (frmsrch.equals("y"))) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow acts like the back key, so this screen closes instead of starting a parent
        // activity.
        if(id == android.R.id.home){
            super.onBackPressed();
        }

        else if (id == R.id.action_share) {
            // Shares a fixed subject and body from string resources as plain text through the
            // system chooser.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        }

        else if (id == R.id.action_about) {
            Intent it = new Intent(this, About.class);
            startActivity(it);
        }

        else if (id == R.id.action_settings) {
            Intent it = new Intent(this, Settings.class);
            startActivity(it);

        }


        else if (id == R.id.action_send_feedback) {
            // The feedback screen gets its title through a Bundle with key "title".
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent ft = new Intent(this, PostFeedback.class);
            ft.putExtras(b);

            this.startActivity(ft);
        }

        else if (id == R.id.action_rate) {
            // The store link is opened through MainActivity.startLink only while a network is
            // connected; otherwise the user sees a short toast.
            if(isNetworkAvailable()){
                Intent ft = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, ft);
            }else
            {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null check comes before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Forwards drawable callbacks to the action bar. An invalidate resets the drawable as the bar
     * background so it redraws. Scheduled frames go to the handler with postAtTime, which uses the
     * same uptime clock as the "when" argument.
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
            // Removes the runnable from the handler whichever drawable asks, since the handler
            // keeps no record of which drawable posted it.
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onBackPressed() {
        // Only calls the superclass, so the back key keeps MainActivity's behaviour.
        super.onBackPressed();
    }
}
