/*
 * Screen that turns a weight in kilograms, from 0 to 10 inclusive, into an umbilical arterial line
 * length of 4 × weight + 7 cm, rounded to one decimal. onCreate does its setup after the base
 * activity's own: it checks the drawer entry, marks a notification read, colours the status and
 * action bars, inflates the calculator layout, wires the calculate, reset and reference controls,
 * and adds the layout to the inherited content frame last. Clicks then validate and compute in
 * place and write the text into the result view. The menu methods hide search for screens opened
 * with the frmsrch extra and send the other items to share, about, settings, feedback or the store
 * listing.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Umbilical extends MainActivity {
    public static final String TAG = "Umbilical";
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;

    /**
     * Last computed length in cm. Only the calculate button writes it, and the reset button leaves
     * it unchanged.
     */
    double result;

    public static Umbilical newInstance() {
        Umbilical f = new Umbilical();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This runs first because this class sets no content view of its own, so the drawer list,
        // drawer layout and content frame looked up below can only be found once the base
        // activity's content is in place.
        super.onCreate(savedInstanceState);


        ListView lstV= (ListView) findViewById(R.id.left_drawer);
        // Position 3 of the drawer list is shown as checked, and the drawer-open handler below
        // passes menuRun the same position with key C45.
        lstV.setItemChecked(3, true);

        /** Mark Medical Calculator Notification Selected **/
        NotificationsInAppDBAdapter rvDBAdapter = new NotificationsInAppDBAdapter(this);
        // The adapter is opened for this one update and closed straight after, so it is not held
        // open past onCreate.
        rvDBAdapter.Open();
        rvDBAdapter.updateNotificationMenuRead("C45","1");
        rvDBAdapter.close();


        DrawerLayout view = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                view,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Runs on every opening of the drawer, not only the first, with the same position
                // and key as above.
                menuRun(3,"C45",true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        view.setDrawerListener(mDrawerToggle);

        // With the indicator off, the toggle shows the up caret instead of the drawer icon, and
        // its press reaches onOptionsItemSelected as the home item.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // Set a title
        getSupportActionBar().setTitle("Umbilical Arterial Line Catheter Placement Calculator");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, so the listeners below are wired before the
        // view is added to the content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.umbilical, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Umbilical.this, CalcRefrence.class);
                startActivity(i);
            }
        });
        setBanner("MCI");


        Window window = this.getWindow();
        // setStatusBarColor only takes effect when system bar backgrounds are drawn and the
        // translucent status flag is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));


        // currentColor still holds 0xFF666666 here, because field initializers run when the object
        // is built, before onCreate, even though those fields are declared lower in the class.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Each background stacks a solid colour layer under the actionbar_bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The cross-fade runs from the grey layer to the teal one. It replaces the plain
        // newBackground set just above, and 20 ms makes the fade almost instant.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal background as the starting point for any later transition.
        oldBackground = newBackground;

        final EditText txt_wt = (EditText) rootView.findViewById(R.id.txt_wt);

        final TextView umbilicalres = (TextView) rootView.findViewById(R.id.umbilicalres);

        Button calctemp = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        btnreset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset clears the input and shows a zero length, but the result field keeps the
                // last computed value.
                txt_wt.setText("");

                umbilicalres.setText("Length of line to be placed : 0 cms.");

            }
        });


        calctemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The same fullstop text feeds this blank check and both parses below, so blank
                // input only shows the "Please Enter Weight." toast.
                if(!fullstop(txt_wt).matches("")){



                    double wt = parseDoubleOrNaN(fullstop(txt_wt));

                    // Both bounds are inclusive. 0 and 10 kg are accepted, while 10.1, a
                    // negative weight or text that is not a number gets the toast.
                    if(wt >= 0  && wt <= 10 ){

                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only for an accepted weight, so it stays up while
                        // a toast asks for a correction.
                        imm.hideSoftInputFromWindow(txt_wt .getWindowToken(), 0);


                        // The text is parsed again here instead of reusing wt. Example: 2.5 kg
                        // gives 4 × 2.5 + 7 = 17.0, and across the accepted range the length runs
                        // from 7 cm at 0 kg to 47 cm at 10 kg.
                        result = (4 * Double.parseDouble(fullstop(txt_wt)))+ 7;

                        // One decimal is kept: 1.23 kg gives 11.92, which is shown as 11.9 cms.
                        umbilicalres.setText("Length of line to be placed : "+String.valueOf(roundnum(result,1)) + " cms.");

                        // The catheter size table is fixed text appended after the length, and it
                        // does not depend on the entered weight.
                        umbilicalres.append("\n\nMeution Size of Catheter\n<1.2 kg - 3.5 fr\n>1.2 kg - 5 Fr\n");

                    }else{

                        Toast toast = Toast.makeText(Umbilical.this, "Enter Weight Upto 10 kg.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
                        toast.show();

                    }

                }else{
                    // Weight is blank

                    Toast toast = Toast.makeText(Umbilical.this, "Please Enter Weight.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
                    toast.show();


                }

            }
        });
        content = (FrameLayout) findViewById(R.id.content);

        content.addView(rootView, 0);
    }

    /*
     * function used for rounding decimal
     */
    public double roundnum(double num, int digit){

        // Scales by 10^digit, rounds to the nearest whole number with Math.round (halves go up),
        // then scales back. Example: 11.92 with digit 1 becomes 119.2, then 119, then 11.9.
        double temp;

        temp = num * Math.pow(10, digit);
        double temp1 = Math.round(temp);
        return temp1 / (Math.pow(10, digit));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is built first. Search is then hidden only when the launching intent
        // carries frmsrch equal to "y", while no extras, a missing key or any other value leaves
        // it visible. Returning true lets the menu be displayed.
        super.onCreateOptionsMenu(menu);

        //Restrict Searchview
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if(frmsrch != null) {
                if(frmsrch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // Home, shown as the up caret, behaves exactly like the back key.
            super.onBackPressed();

        }else if (id == R.id.action_share) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            // Wrapping the intent in a chooser makes the target picker appear each time.
            startActivity(Intent.createChooser(sendIntent, "Share This"));

        } else if (id == R.id.action_about) {

            Intent intent = new Intent(this, About.class);
            startActivity(intent);

        }else if (id == R.id.action_settings) {

            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);

        }else if (id == R.id.action_send_feedback) {

            Bundle bundle = new Bundle();
            bundle.putString("title","Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }else if (id == R.id.action_rate) {

            // Rating needs a connection. Without one, only a short toast is shown and no store
            // link is opened.
            if(!isNetworkAvailable()) {
                Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
            }else{
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio")));
            }

        }
        // Every item, handled or not, ends here with false.
        return false;
    }

    private boolean isNetworkAvailable(){
        ConnectivityManager conn = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
        // A null active network and an active network that is not connected both count as offline.
        if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()){
            //There are no active networks
            return false;
        }else{

            return true;
        }
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Created while the activity object is built, so it posts to that thread's looper, and it runs
     * the runnables that the drawable callback schedules.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    // Forwards drawable invalidation and scheduling to the action bar background
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling gives when on the uptime clock, which is the clock postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of that runnable, whichever drawable scheduled it.
            handler.removeCallbacks(what);
        }
    };
}
