/*
 * Shows the AST to Platelet Ratio Index calculator inside the shared MainActivity frame. It
 * divides the AST level by its upper normal limit, multiplies by 100 and divides by the platelet
 * count. onCreate does all setup in one pass: it marks this screen's notification entry read,
 * checks the drawer row, wires the drawer toggle, styles the status bar, fades the action bar
 * color, inflates the calculator layout and attaches the reset and calculate handlers. Only at the
 * end does it add the inflated view to the content frame. The calculate handler validates the
 * three fields in order, level, upper limit and then platelets, and stops at the first failure
 * with a centered toast.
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

public class apri_calc extends MainActivity {
    public static final String TAG = "apri_calc";
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;

    /**
     * Only constructs the object; none of the setup in onCreate happens here.
     */
    public static apri_calc newInstance() {
        return new apri_calc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened, used for one update that flags the "C52" menu entry as read with
        // value "1", and closed again, so the database handle is held only for that call.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C52", "1");
        notificationsInAppDBAdapter.close();

        ListView listView = (ListView)findViewById(R.id.left_drawer);
        // Marks the drawer list row at position 3 as checked, so that row shows as selected while
        // this screen is open.
        listView.setItemChecked(3, true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer settles fully open, index 3 and this screen's code "C52"
                // are passed to the inherited menuRun.
                menuRun(3, "C52", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Disable App Icon Navigation
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // syncState aligns the toggle with the drawer's current state; with the indicator
        // disabled, the home button shows the up arrow enabled below instead of the drawer icon.
        mDrawerToggle.syncState();

        Window window = this.getWindow();
        // The window must draw system bar backgrounds, with translucent status cleared, for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.AST_to_Platelet_Ratio_Index_APRI)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent and attachToRoot false returns a detached view; it becomes
        // visible only once it is added to the content frame at the end of onCreate.
        rootView = layoutInflater.inflate(R.layout.apri_calc, null, false);

        layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference area opens the CalcRefrence screen on top of this one.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(apri_calc.this, CalcRefrence.class);
                startActivity(intent);
            }
        });

        // currentColor still holds its field initializer here, so the old layer pairs the starting
        // color with the same bottom drawable used by the new layer.
        Drawable oldBackgroundColor = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] {oldBackgroundColor, oldBottomDrawable});

        // Reassigned before the new layer is built, so the old and new layers differ only in their
        // color layer.
        currentColor = Color.parseColor("#FF097679");
        Drawable newBackgroundColor = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[2];
        layers[0] = newBackgroundColor;
        layers[1] = newBottomDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // The transition starts on its first layer and cross-fades to the second; setting it as
        // the action bar background replaces the plain layer set just above.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground,
                layerDrawable
        });

        //Set the background and start the animation
        getSupportActionBar().setBackgroundDrawable(td);

        // The fade lasts 20 ms, so the action bar reaches the new color almost at once.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // After setup, oldBackground refers to the layer now shown as the action bar background.
        oldBackground = layerDrawable;

        setBanner("C52I");

        //region For Calc
        final EditText txt_ast_level = (EditText)rootView.findViewById(R.id.txt_ast_level);
        final EditText txt_ast_upper = (EditText)rootView.findViewById(R.id.txt_ast_upper);
        final EditText txt_platelet_count = (EditText)rootView.findViewById(R.id.txt_platelet_count);
        final TextView tempresult = (TextView) rootView.findViewById(R.id.tempresult);
        Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        /// Button - Reset
        btnreset.setOnClickListener(new View.OnClickListener() {
            // Reset clears all three inputs and the result; no other field holds calculation
            // state, so nothing else needs clearing.
            public void onClick(View v) {
                txt_ast_level.setText("");
                txt_ast_upper.setText("");
                txt_platelet_count.setText("");
                tempresult.setText("");
            }
        });

        /////////////////  Calculate
        btncalctemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /// A : AST Level
                String  astlevel, astupper, platelet;

                // The text is read through fullstop, which is inherited from MainActivity here,
                // and an empty result means nothing was entered.
                astlevel=fullstop(txt_ast_level);
                if (!astlevel.matches("")) {

                    // Unlike the range checks elsewhere that parse as float, all three fields are
                    // parsed as double here, and the formula re-parses them the same way.
                    double fastlevel = Double.parseDouble(fullstop(txt_ast_level));

                    // All three inputs share the range 0.1 to 9999.9999.
                    if ((fastlevel >= 0.1) && (fastlevel <= 9999.9999)) {

                        // The upper limit is read only after the level has passed both checks, so
                        // a bad level is reported before anything is said about the upper limit.
                        astupper=fullstop(txt_ast_upper);
                        if (!astupper.matches("")) {

                            double fastupper = Double.parseDouble(fullstop(txt_ast_upper));

                            // An upper limit of at least 0.1 keeps the first division's
                            // denominator above zero.
                            if ((fastupper >= 0.1) && (fastupper <= 9999.9999)) {

                                platelet=fullstop(txt_platelet_count);
                                // The platelet count is read last and is reached only once both
                                // AST values are valid.
                                if (!platelet.matches("")) {

                                    double fplatelet = Double.parseDouble(fullstop(txt_platelet_count));

                                    // A platelet count of at least 0.1 keeps the final division's
                                    // denominator above zero.
                                    if ((fplatelet >= 0.1) && (fplatelet <= 9999.9999)) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        // The keyboard is hidden only on a successful calculation,
                                        // so it stays open while the user corrects a rejected
                                        // field.
                                        imm.hideSoftInputFromWindow(txt_ast_level.getWindowToken(), 0);
                                        // The index is (level / upper limit × 100) / platelets;
                                        // for example, a level of 80, an upper limit of 40 and a
                                        // count of 200 give 80/40 = 2, then 200, then 200/200 =
                                        // 1.0.
                                        Double dridi = (Double.parseDouble(fullstop(txt_ast_level)) / Double.parseDouble(fullstop(txt_ast_upper))*100) / Double.parseDouble(fullstop(txt_platelet_count));

                                        // The index is rounded to two decimals and followed by a
                                        // period; 1.0 prints as "1.0." because a double's string
                                        // form drops trailing zeros.
                                        tempresult.setText(getResources().getString(R.string.AST_to_Platelet_Ratio_Index_APRI) + " : " + roundnum(dridi,2) + ".");
                                    } else {
                                        // Every range failure shows a short toast centered on
                                        // screen, with the limit 9999.9999 appended as text after
                                        // the localized message.
                                        Toast toast = Toast.makeText(apri_calc.this,
                                                getResources().getString(R.string.Enter_Valid_Platelet_Count_Value_maximum_Upto) +"9999.9999", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else {
                                    // Each empty field gets its own prompt, so the user learns
                                    // which of the three inputs is missing.
                                    Toast toast = Toast.makeText(apri_calc.this,
                                            getResources().getString(R.string.Please_Enter_Platelet_Count_Value), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            } else {
                                Toast toast = Toast.makeText(apri_calc.this,
                                        getResources().getString(R.string.Enter_Valid_AST_Upper_Limit_Value_max_Upto) +"9999.9999", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(apri_calc.this,
                                    getResources().getString(R.string.Please_Enter_AST_Upper_Limit_Normal_Value), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    } else {
                        Toast toast = Toast.makeText(apri_calc.this,
                                getResources().getString(R.string.Enter_Valid_AST_Level_Value_max_Upto) +"9999.9999", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                } else {
                    Toast toast = Toast.makeText(apri_calc.this,
                            getResources().getString(R.string.Please_Enter_AST_Level_Value), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        //endregion

        content = (FrameLayout)findViewById(R.id.content);
        // In a FrameLayout, index 0 is drawn first, so the calculator sits beneath any children
        // the content frame already holds.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Extras are null when the activity was started without any, so the bundle is checked
        // before it is read.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            String frmsrch = bundle.getString("frmsrch");
            // Only when the "frmsrch" extra equals "y" is the inherited search item hidden, after
            // the superclass has built the menu.
            if(frmsrch != null && frmsrch.equals("y"))
                menuSearch.setVisible(false);
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        // Handle item selection
        switch (item.getItemId())
        {
            // The up button in the action bar behaves like the back key.
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                // The subject and body are sent as plain text through a chooser, so the user picks
                // the target app.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_about:
                Intent aboutIntent = new Intent(this, About.class);
                startActivity(aboutIntent);
                break;
            case R.id.action_settings:
                Intent settingsIntent = new Intent(this, Settings.class);
                startActivity(settingsIntent);
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its heading through the "title" extra.
                bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent intent = new Intent(this, PostFeedback.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.action_rate:
                // The market link is handed to MainActivity.startLink only when a connected
                // network is found; otherwise a toast explains why nothing opened.
                if(isNetworkAvailable())
                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
                else
                {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
        }
        // Every branch, including the handled ones, ends here with false.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Scales by 10^scale, rounds half up to a long and scales back: roundnum(1.2345, 2) computes
     * round(123.45) = 123, which gives 1.23.
     */
    public double roundnum(double number, int scale) {
        double pow = Math.pow(10.0, scale);
        return Math.round(number * pow) / pow;
    }

    /**
     * Created along with the activity, so it posts to the looper of the thread that constructed
     * it; drawableCallback schedules drawable frames through it.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * The starting action bar color, read by onCreate for the old layer before it is replaced.
     */
    private int currentColor = 0xFF666666;

    /**
     * Routes a drawable's redraw requests to the action bar background and its timed frames to
     * handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The drawable's time is passed on as is, because Handler.postAtTime takes the same
            // uptime-based clock.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };


}
