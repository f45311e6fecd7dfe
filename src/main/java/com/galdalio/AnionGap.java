/*
 * Runs an anion gap calculator screen inside the parent activity's drawer layout, computing (Na +
 * K) − (Cl + HCO3) from four text fields. onCreate first marks this screen's notification entry
 * read in a local database and checks drawer item 3. It then fades the action bar from grey to
 * teal, inflates the calculator layout and wires its buttons. Finally it adds that layout into the
 * parent's content frame. The calculate button checks the fields in the order Na, K, Cl, HCO3 and
 * stops at the first empty or non-numeric one with a toast. The options menu routes back, share,
 * about, settings, feedback and rate actions.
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

public class AnionGap extends MainActivity {
    public static final String TAG = "AnionGap";

    View rootView;

    FrameLayout content;
    RelativeLayout layout_reference;

    /**
     * Builds the activity with its no-argument constructor; no intent extras or saved state are
     * attached.
     */
    public static AnionGap newInstance() {
        return new AnionGap();
    }

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting grey used as the "from" colour of the action bar fade; onCreate replaces it with
     * the teal target.
     */
    private int currentColor = 0xFF666666;
    /**
     * Routes drawable redraws back to the action bar and schedules animation frames through the
     * shared handler, so the frames run on the thread that created the handler.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);
        NotificationsInAppDBAdapter mdb = new NotificationsInAppDBAdapter(AnionGap.this);
        // The adapter is opened before the update and closed right after it, so no connection
        // stays open past onCreate.
        mdb.Open();
        mdb.updateNotificationMenuRead("C18","1"); //Update and Read
        mdb.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Each time the drawer opens, menuRun gets this screen's index 3 and code "C18", the same
        // pair used for the highlight and the read flag above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C18",true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer icon hidden, the home button acts as an up arrow, and
        // onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Anion Gap Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is attached at the end of onCreate, after all listeners are
        // set.
        rootView = layoutInflater.inflate(R.layout.aniongap, null, false);
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent iMain = new Intent(AnionGap.this, CalcRefrence.class);
                startActivity(iMain);
            }
        });
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, so both flags come first.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));



        // Grey layer plus the bottom overlay forms the "from" image of the fade.
        ColorDrawable previousDrawable =
                new ColorDrawable(currentColor);
        Drawable over = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { previousDrawable, over });

        currentColor =  Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable over1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newlayerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, over1 });

        getSupportActionBar().setBackgroundDrawable(newlayerDrawable);

        // This transition replaces the plain teal background set just before it, and crossfades
        // from grey to teal over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newlayerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal drawable as the start point for any later transition.
        oldBackground = newlayerDrawable;
        setBanner("MCI");
        EditText txt_anisodium = (EditText) rootView.findViewById(R.id.txt_anisodium);
        EditText txt_potassium = (EditText) rootView.findViewById(R.id.txt_potassium);
        EditText txt_chlorine = (EditText) rootView.findViewById(R.id.txt_chlorine);
        EditText txt_HCO3 = (EditText) rootView.findViewById(R.id.txt_HCO3);
        final TextView txt_anigap = (TextView) rootView.findViewById(R.id.anigap);
        Button btncalc = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        // Clears all four inputs and puts the result line back to zero.
        btnreset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                txt_anisodium.setText("");
                txt_potassium.setText("");
                txt_chlorine.setText("");
                txt_HCO3.setText("");
                String anigap = getResources().getString(R.string.mmol_per_L);
                txt_anigap.setText(getResources().getString(R.string.Your_Calculated_Anion_Gap_As)+" : 0 "+anigap);
            }
        });
        btncalc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The result is set to zero before validation, so a failed check never leaves an
                // earlier answer on screen.
                String anigap = getResources().getString(R.string.mmol_per_L);
                txt_anigap.setText(getResources().getString(R.string.Your_Calculated_Anion_Gap_As)+": 0 "+anigap);
                // Each field is tested for emptiness before the number pattern, so an empty field
                // gets its own "Enter … Value" toast instead of the generic numbers-only one. The
                // pattern accepts "140", "140.", "4.5" and ".5", and rejects signs, exponents and
                // commas such as "-3", "1e2" and "1,5".
                if(!fullstop(txt_anisodium).matches("")) {
                    if(fullstop(txt_anisodium).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                        if(!fullstop(txt_potassium).matches("")) {
                            if(fullstop(txt_potassium).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                if(!fullstop(txt_chlorine).matches("")) {
                                    if(fullstop(txt_chlorine).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                        if(!fullstop(txt_HCO3).matches("")) {
                                            if (fullstop(txt_HCO3).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                                                // The keyboard is hidden only after all four fields
                                                // pass, so it stays open while the user corrects an
                                                // entry.
                                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.hideSoftInputFromWindow(txt_HCO3.getWindowToken(), 0);
                                                double totNA = Double.parseDouble(fullstop(txt_anisodium));
                                                double totK = Double.parseDouble(fullstop(txt_potassium));
                                                double totCL = Double.parseDouble(fullstop(txt_chlorine));
                                                double totHCO3 = Double.parseDouble(fullstop(txt_HCO3));
                                                // Example: Na 140, K 4, Cl 104, HCO3 24 gives 144 −
                                                // 128 = 16. roundnum(16, 0) returns the double 16.0,
                                                // which string concatenation shows as "16.0".
                                                double anionGenp = (totNA + totK) - (totCL + totHCO3);
                                                txt_anigap.setText(getResources().getString(R.string.Your_Calculated_Anion_Gap_As)+" "+roundnum(anionGenp, 0)+" "+anigap);
                                            } else
                                            {
                                                // Each failure branch shows a short toast centred on
                                                // screen that names the first field at fault.
                                                final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);

                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }
                                        } else
                                        {
                                            final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Enter_HCO3_Value), Toast.LENGTH_SHORT);

                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    } else
                                    {
                                        final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);

                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else
                                {
                                    final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Enter_Cl_Value), Toast.LENGTH_SHORT);

                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }

                            } else
                            {
                                final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);

                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else
                        {
                            final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Enter_K_Value), Toast.LENGTH_SHORT);

                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    } else
                    {
                        final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Only_Numbers_are_allowed), Toast.LENGTH_SHORT);

                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                } else
                {
                    final Toast toast = Toast.makeText(AnionGap.this, getResources().getString(R.string.Enter_Na_Value), Toast.LENGTH_SHORT);

                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }



    /**
     * Every branch breaks out to return false, including the ones that start another activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is handled the same way as the system back button.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // Offers plain subject and body text through the system chooser, so any app that
                // accepts text/plain can send it.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                emailIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
                emailIntent.setType("text/plain");

                startActivity(Intent.createChooser(emailIntent, "Share This"));
                break;
            case R.id.action_about:
                Intent iMain2 = new Intent(AnionGap.this, About.class);
                startActivity(iMain2);
                break;
            case R.id.action_settings:
                Intent is = new Intent(AnionGap.this, Settings.class);
                startActivity(is);
                break;
            case R.id.action_send_feedback:
                // The feedback screen receives its title through the "title" extra.
                Bundle stats = new Bundle();
                stats.putString("title", "Send Feedback");
                Intent in = new Intent(this, PostFeedback.class);
                in.putExtras(stats);
                startActivity(in);
                break;
            case R.id.action_rate:
                // The store link opens only when a network is connected; otherwise a short toast
                // explains why nothing happened.
                if(isNetworkAvailable()) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(AnionGap.this, marketIntent);
                } else {
                    Toast.makeText(AnionGap.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }

                break;

        }
        return false;
    }
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Calling super first keeps the parent's menu setup ahead of the change to menuSearch
        // below.
        super.onCreateOptionsMenu(menu);

        Bundle b = getIntent().getExtras();
        // A launch carrying extra "frmsrch" equal to "y" hides the search item. A missing bundle,
        // a missing key or any other value leaves it visible.
        if(b != null) {
            String strfrmsrch = b.getString("frmsrch");
            if (strfrmsrch != null && strfrmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
    }

    // to round number to specific decimal places
    public double roundnum(double value, int places) {
        double factor = places;
        return Math.round(value * Math.pow(10.0, factor)) / Math.pow(10.0, factor);
    }

}
