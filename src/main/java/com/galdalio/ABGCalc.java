/*
 * Screen that interprets an arterial blood gas from three typed values: pH, PCO2 and HCO3.
 * onCreate does all the setup in one pass. It marks drawer row 3 and the C69 notification, swaps
 * the drawer indicator for an up arrow and fades the action bar from gray to teal. It then
 * inflates abg_calc and wires the result and reset buttons before adding the form to the content
 * frame. The result button sorts each value into a band (0, L, N or H) and looks up the three-band
 * combination in a fixed chain of interpretations. The options menu handlers launch share, about,
 * settings, feedback and store-rating actions.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class ABGCalc extends MainActivity {

    public final static String TAG="ABGCalc";
    /**
     * Inflated from abg_calc with no parent in onCreate, and added to the content frame only after
     * both buttons are wired.
     */
    View rootView;
    FrameLayout content;
    /**
     * Created with the activity, so it posts to the looper of the thread that constructs it;
     * drawableCallback uses it to run drawable animation steps.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the current action bar layer stack; after onCreate it refers to the teal layers, so
     * any later fade would start from teal.
     */
    private Drawable oldBackground = null;
    /**
     * Action bar color as ARGB; it starts as opaque gray and is changed to teal in onCreate before
     * the new background is built.
     */
    private int currentColor = 0xFF666666;

    // Routes action bar background drawable updates and animation scheduling
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Reapplying the drawable on every invalidation pushes each animation frame to the
            // action bar.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when value is an uptime timestamp, which is the time base Handler.postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of that runnable, whichever drawable scheduled it.
            handler.removeCallbacks(what);
        }
    };

    public static ABGCalc newInstance() {
        return new ABGCalc();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Highlights row 3 of the navigation drawer list as the current screen.
        mDrawerList.setItemChecked(3, true);
        NotificationsInAppDBAdapter notification = new NotificationsInAppDBAdapter(this);
        // The adapter is opened before the update and closed straight after it, because the update
        // runs on the connection that Open sets up.
        notification.Open();
        notification.updateNotificationMenuRead("C69", "1");
        notification.close();

        final DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // Overrides onDrawerOpened without calling super, so opening the drawer only runs
        // menuRun(3, "C69", true).
        mDrawerToggle =  new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C69", true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below, and
        // onOptionsItemSelected treats a tap on it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Arterial Blood Gas (ABG) Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // A null parent means the root layout params are not resolved against a container here;
        // the view is attached later through content.addView.
        rootView = inflater.inflate(R.layout.abg_calc,null,false);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = getWindow();
        // The status bar color only takes effect when the window draws system bar backgrounds and
        // is not translucent, hence both flag changes before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Builds the starting background: the gray color with the actionbar_bottom drawable
        // layered on top of it.
        oldBackground = new ColorDrawable(currentColor);
        Drawable oldLine = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(
                new Drawable[] { oldBackground, oldLine }
        );

        // Uses the same two-layer structure with teal, so the transition fades one layer stack
        // into the other.
        currentColor = Color.parseColor("#FF097679");
        Drawable colorDrawable = new ColorDrawable(currentColor);
        Drawable newLine = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[] { colorDrawable, newLine };
        LayerDrawable newBackground = new LayerDrawable(layers);

        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The transition drawable replaces newBackground as the action bar background and
        // cross-fades from the gray stack to the teal stack over 20 ms.
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(trans);
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = newBackground;
        setBanner("MCI");

        // txt_query holds pH, txt_gquery holds PCO2 and txt_bquery holds HCO3, matching the toast
        // shown for each empty field; txt_pserum is the result line.
        final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
        final EditText txt_gquery = (EditText)rootView.findViewById(R.id.txt_gquery);
        final TextView txt_pserum = (TextView)rootView.findViewById(R.id.txt_pserum);
        final EditText txt_bquery = (EditText)rootView.findViewById(R.id.txt_bquery);
        Button btnresult = (Button)rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button)rootView.findViewById(R.id.btnreset);

        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset clears all three inputs and puts the result back to its default text.
                txt_query.setText("");
                txt_gquery.setText("");
                txt_pserum.setText("No Interpretation");
                txt_bquery.setText("");
            }
        });

        btnresult.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The result is reset first, so a failed validation never leaves an earlier
                // interpretation on screen.
                txt_pserum.setText("No Interpretation");

                // Fields are checked in the order pH, PCO2, HCO3, and only the first empty one is
                // reported. matches("") is true only for an empty string, so spaces pass this
                // check and fail at parsing instead.
                if(txt_query.getText().toString().matches(""))
                {
                    Toast toast = Toast.makeText(ABGCalc.this, "Enter ph Value.", Toast.LENGTH_SHORT);
                    toast.setGravity( Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(txt_gquery.getText().toString().matches(""))
                {
                    Toast toast = Toast.makeText(ABGCalc.this, "Enter PCo2 Value.", Toast.LENGTH_SHORT);
                    toast.setGravity( Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(txt_bquery.getText().toString().matches(""))
                {
                    Toast toast = Toast.makeText(ABGCalc.this, "Enter HCo3 Value.", Toast.LENGTH_SHORT);
                    toast.setGravity( Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else
                {
                    double ph, pco2, hco3;
                    try
                    {
                        // Any unparseable field, including one holding only whitespace, aborts
                        // with one toast and no result. Text such as "NaN" or "Infinity" parses
                        // and is handled by the bands below.
                        ph = Double.parseDouble(txt_query.getText().toString());
                        pco2 = Double.parseDouble(txt_gquery.getText().toString());
                        hco3 = Double.parseDouble(txt_bquery.getText().toString());
                    }
                    catch (NumberFormatException e)
                    {
                        Toast toast = Toast.makeText(ABGCalc.this, "Enter valid values.", Toast.LENGTH_SHORT);
                        toast.setGravity( Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    // pH bands: exactly 0 is "0" (no interpretation), below 7.36 is L, 7.36 to
                    // 7.44 inclusive is N and above 7.44 is H. A negative pH lands in L, and NaN
                    // matches no branch, leaving the empty string.
                    String Ph = "";
                    if(ph == 0)
                    {
                        Ph = "0";
                    }
                    else if(ph < 7.36)
                    {
                        Ph = "L";
                    }
                    else if(ph >= 7.36 && ph <= 7.44)
                    {
                        Ph = "N";
                    }
                    else if(ph > 7.44)
                    {
                        Ph = "H";
                    }

                    // PCO2 bands: negative is "0", from 0 up to below 36 is L, 36 to 44 inclusive
                    // is N and above 44 is H. Unlike pH, zero falls in L, not "0".
                    String PCo2 = "";
                    if(pco2 < 0)
                    {
                        PCo2 = "0";
                    }
                    else if(pco2 < 36)
                    {
                        PCo2 = "L";
                    }
                    else if(pco2 >= 36 && pco2 <= 44)
                    {
                        PCo2 = "N";
                    }
                    else if(pco2 > 44)
                    {
                        PCo2 = "H";
                    }

                    // HCO3 bands: negative is "0", below 22 is L, 22 to 26 inclusive is N and
                    // above 26 is H.
                    String Hco3 = "";
                    if(hco3 < 0)
                    {
                        Hco3 = "0";
                    }
                    else if(hco3 < 22)
                    {
                        Hco3 = "L";
                    }
                    else if(hco3 >= 22 && hco3 <= 26)
                    {
                        Hco3 = "N";
                    }
                    else if(hco3 > 26)
                    {
                        Hco3 = "H";
                    }
                    // Any "0" band wins before the combination table is consulted. Example: pH
                    // 7.30, PCO2 50 and HCO3 24 give L, H, N, which reads Acute Respiratory
                    // Acidosis. pH 7.40, PCO2 30 and HCO3 18 give N, L, L, which reads the
                    // compensated respiratory alkalosis and metabolic acidosis line.
                    if(Ph.equals("0") || PCo2.equals("0") || Hco3.equals("0"))
                    {
                        txt_pserum.setText("Unable to determine interpretation.");
                    }
                    else if(Ph.equals("L") && PCo2.equals("H") && Hco3.equals("N"))
                    {
                        txt_pserum.setText("Acute Respiratory Acidosis");
                    }
                    else if(Ph.equals("L") && PCo2.equals("H") && Hco3.equals("H"))
                    {
                        txt_pserum.setText("Partly Compensated Respiratory Acidosis");
                    }
                    else if(Ph.equals("H") && PCo2.equals("L") && Hco3.equals("N"))
                    {
       txt_pserum.setText("Acute Respiratory Alkalosis");
                    }
                    else if(Ph.equals("H") && PCo2.equals("L") && Hco3.equals("L"))
                    {
                        txt_pserum.setText("Partly Compensated Respiratory Alkalosis");
                    }
                    else if(Ph.equals("N") && PCo2.equals("L") && Hco3.equals("L"))
                    {
                        txt_pserum.setText("Compensated Respiratory Alkalosis and Metabolic Acidosis");
                    }
                    else if(Ph.equals("L") && PCo2.equals("N") && Hco3.equals("L"))
                    {
                        txt_pserum.setText("Acute Metabolic Acidosis");
                    }
                    else if(Ph.equals("L") && PCo2.equals("L") && Hco3.equals("L"))
                    {
                        txt_pserum.setText("Partly Compensated Metabolic Acidosis");
                    }
                    else if(Ph.equals("H") && PCo2.equals("N") && Hco3.equals("H"))
                    {
                        txt_pserum.setText("Acute Metabolic Alkalosis");
                    }
                    else if(Ph.equals("H") && PCo2.equals("H") && Hco3.equals("H"))
                    {
                        txt_pserum.setText("Partly Compensated Metabolic Alkalosis");
                    }
                    else if(Ph.equals("N") && PCo2.equals("H") && Hco3.equals("H"))
                    {
                        txt_pserum.setText("Compensated Respiratory Acidosis and Metabolic Alkalosis");
                    }
                    else if(Ph.equals("N") && PCo2.equals("N") && Hco3.equals("N"))
                    {
       txt_pserum.setText("Normal");
                    }
                    else
                    {
       // Every combination not listed above ends here, for example N, H, N or a row with an empty
       // band from NaN.
       txt_pserum.setText("No Interpretation");
       }
                }
            }
        });
        // Added at index 0, so the form sits beneath any views the content frame already holds.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    /**
     * Rounds to the given number of decimal places by scaling, rounding with Math.round (ties go
     * up) and scaling back. For example, roundnum(7.456, 2) scales to 745.6, rounds to 746 and
     * returns 7.46.
     */
    public double roundnum(double value, int places){
        double factor = Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The search item is hidden only when the launching intent carries frmsrch equal to "y";
        // no extras, or any other value, leaves it visible. Returning true lets the menu show.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmSearch = extras.getString("frmsrch");
            if(frmSearch != null && frmSearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each branch is a separate if, but an item id matches at most one of them; the home
        // button behaves like the back button.
        if(id==android.R.id.home){
            super.onBackPressed();
        }
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        }
        if (id == R.id.action_about) {
            Intent about = new Intent(this,About.class);
            startActivity(about);
        }
        if (id == R.id.action_settings) {
            Intent settings = new Intent(this, Settings.class);
            startActivity(settings);
        }
        if (id == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent postFeedback = new Intent(this, PostFeedback.class);
            postFeedback.putExtras(bundle);
            startActivity(postFeedback);
        }
        // Rating opens the store details page only when a connected network is found; otherwise a
        // toast is shown and nothing is started.
        if (id == R.id.action_rate) {
            if (isNetworkAvailable()) {
                Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, rateApp);
            }
            else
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
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
