/*
 * Hosts a three-field calculator in the activity's content frame that, on a Calculate tap, shows
 * map + log10(icp/icp1) in result2. onCreate marks the "C57" notification entry read, fades the
 * action bar to teal, inflates the layout, and looks up every view before textboxes and calculate
 * attach their listeners, which read those fields. The watchers clear map above 100 and icp above
 * 50, while the button listener checks all three fields and names the first empty one in a toast.
 * Label taps give toasts, the map label also opening arterial_pressure, and the reference row
 * opens CalcRefrence.
 */
package com.galdalio;

import android.content.Context;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

public class henderson_new extends MainActivity {
    public static final String TAG = "henderson_new";

    public static henderson_new newInstance() {
        return new henderson_new();
    }

    FrameLayout content;
    /**
     * Runs drawableCallback's scheduled frames on the looper of the thread that constructs the
     * activity.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Grey starting colour of the fade; replaced by teal in onCreate after it has been used for
     * the first layer.
     */
    private int currentColor = 0xFF666666;
    /**
     * Sends invalidations to the action bar background and maps drawable scheduling onto handler.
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
    View rootView;
    RelativeLayout layout_reference;
    /**
     * Read by the button listener as the three operands of map + log10(icp/icp1), in that order;
     * only map and icp get range watchers.
     */
    EditText map,icp,icp1;
    Button calculate;
    TextView marp,intr;
    boolean Nutrpls_Boln = false;
    boolean Bands_Boln = false;
    boolean WBCC_Boln = false;
    /**
     * result2 is the only view this class writes the result into.
     */
    TextView result2,result3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened, updated and closed within onCreate, so "C57" is set to "1" every time the screen
        // is built.
        NotificationsInAppDBAdapter NotInAppDBAdapter=new NotificationsInAppDBAdapter(this);
        NotInAppDBAdapter.Open();
        NotInAppDBAdapter.updateNotificationMenuRead("C57","1");
        NotInAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The override fires only once the drawer is fully open and passes this screen's code
        // "C57" to menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C57",true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Hides the drawer icon so the up arrow enabled below takes its place.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        final Window window = getWindow();
        // The status bar colour set next needs system bar backgrounds drawn and translucency off.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Start frame: the grey colour under the actionbar_bottom layer.
        oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, bottomDrawable });

        // Change ActionBar's background color
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable currentLayerDrawable = new LayerDrawable(new Drawable[] { newColorDrawable, bottomDrawable1 });
        getSupportActionBar().setBackgroundDrawable(currentLayerDrawable);
        // Replaces the plain teal layer just set with a 20 ms cross-fade from the grey frame to
        // it.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, currentLayerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Set the current background colour to the one we have just
        // transitioned to
        oldBackground = currentLayerDrawable;
        setBanner("MCI");
        getSupportActionBar().setTitle("Henderson-Hasselbach Equation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the XML root's layout_ attributes are dropped; the lookups
        // below go through rootView because it is not attached until the end of onCreate.
        rootView = inflater.inflate(R.layout.activity_henderson, null, false);
        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The HTML page holds a single citation and is sent with the fixed "calcname"
                // title; CalcRefrence receives both as string extras.
                String reftext = "";
                reftext = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; "
                        + "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                reftext += "<li>Steiner LA, Andrews PJ. Monitoring the injured brain: ICP and CBF. Br J Anaesth. 2006;97(1):26-38.</li>";
                reftext += "</ul>";

                reftext+="</body></html>";

                Intent calc_intent = new Intent(henderson_new.this, CalcRefrence.class);
                calc_intent.putExtra("calcname", "Cerebral Perfusion Pressure");
                calc_intent.putExtra("reftext", reftext);
                startActivity(calc_intent);

            }
        });
        map = (EditText) rootView.findViewById(R.id.map);
        icp = (EditText) rootView.findViewById(R.id.icp);
        icp1 = (EditText) rootView.findViewById(R.id.icp1);
        calculate = (Button) rootView.findViewById(R.id.calculate);


        marp = (TextView) rootView.findViewById(R.id.marp);
        intr = (TextView) rootView.findViewById(R.id.intr);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);
        map.setClickable(true);
        icp.setClickable(true);
        // Tapping the map label shows its name and then starts arterial_pressure; the intr label
        // below only shows a toast.
        marp.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Toast.makeText(getApplicationContext(), "Mean Arterial Pressure", Toast.LENGTH_SHORT).show();

                    Intent oonintnt = new Intent(henderson_new.this, arterial_pressure.class);

                    startActivity(oonintnt);

                }
            });

        intr.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), "Intracranial Pressure", Toast.LENGTH_SHORT).show();
                }
       });

        // Both calls only attach listeners; they must stay after the lookups above, since they
        // dereference map, icp, icp1 and calculate.
        textboxes();
        calculate();

        content = (FrameLayout) findViewById(R.id.content);
        // Attached at index 0, so it draws under any other children of the frame.
        content.addView(rootView, 0);

    }

    /**
     * Builds an "Error" dialog showing msg, with a single BACK button that cancels it.
     */
    public void ShowAlert(String msg)
    {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        // Chain together various setter methods to set the dialog
        // characteristics
        alertbox.setMessage(msg);

        alertbox.setTitle("Error");

        // set the cancel button
        alertbox.setPositiveButton("BACK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Not cancelable, so the back key and taps outside cannot dismiss it; BACK is the only way
        // out.
        alertbox.setCancelable(false);

        // Get the AlertDialog from create()
        AlertDialog dialog = alertbox.create();
        dialog.show();
    }

    /**
     * Adds range watchers to map and icp; icp1 has none, so any value typed there reaches the
     * calculation.
     */
    public void textboxes()
    {

        map.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is skipped, which also ends the recursion when setText("") below
                // fires this watcher again. A leading dot gets a 0 in front, so ".5" is read as
                // 0.5. The test is strictly greater, so 100 stays while 100.5 shows the toast and
                // clears the field.
                String str = map.getText().toString();
                if(str.equals("")){//do nothing
                    }
                    else {
                        int maxp = 100;
                        double mapval = ((str.startsWith(".")) ? Double.valueOf("0" + str) : Double.valueOf(str));
                        if (mapval > maxp) {
                            Toast.makeText(getApplicationContext(), "Enter MAP value between 0-"+maxp, Toast.LENGTH_SHORT).show();
                            map.setText("");

                        }

                    }

            }

        });

        icp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = icp.getText().toString();
                if(str.equals("")){//do nothing
                }
                else {
                    // Same pattern with a limit of 50: 50 is kept, 50.1 is cleared after the
                    // toast, and clearing re-enters with an empty string that is ignored.
                    int maxp = 50;
                    double icpval = ((str.startsWith(".")) ? Double.valueOf("0" + str) : Double.valueOf(str));
                    if (icpval > maxp) {
                        Toast.makeText(getApplicationContext(), "Enter ICP value between 0-" + maxp, Toast.LENGTH_SHORT).show();
                        icp.setText("");

                    }

                }

            }

        });
    }

    /**
     * Only registers the button listener; nothing is computed until the button is tapped.
     */
    public void calculate()
    {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String map_ed = map.getText().toString();
                String icp_ed = icp.getText().toString();
                String icp1_ed = icp1.getText().toString();
                // All three fields must be non-empty; otherwise the else branch reports just one
                // of them.
                if(!map_ed.equals("") && !icp_ed.equals("") && !icp1_ed.equals("")){
                    // Each value is parsed from fullstop's result for its field rather than from
                    // the raw text checked above.
                    double mapval = Double.parseDouble(fullstop(map));
                    double icpval = Double.parseDouble(fullstop(icp));
                    double icp1val = Double.parseDouble(fullstop(icp1));
                    // Computes map + log10(icp/icp1). With map 10, icp 20, icp1 2 this is
                    // 10 + log10(10) = 11. With map 100, icp 5, icp1 50 it is 100 + log10(0.1) = 99.
                    // Zeros follow double rules: icp1 0 gives Infinity for a positive icp and NaN
                    // when icp is also 0, and icp 0 with a positive icp1 gives -Infinity.
                    double val = mapval + Math.log10(icpval/icp1val);
                    // The double is printed unrounded, for example 0.3010299956639812 for map 0,
                    // icp 2, icp1 1.
                    result2.setText("pH :" +val+" mmHg");

                }
                else {
                    // Checks run in the order map, icp, icp1 and stop at the first empty one, so
                    // with map and icp both empty only the pKa prompt appears.
                    if(map_ed.equals("")) {
                        Toast.makeText(getApplicationContext(),
                                "Enter the pKa Constant value!", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else if(icp_ed.equals("")){
                        Toast.makeText(getApplicationContext(),
                                "Enter the Conjugate Acid(A-) value!", Toast.LENGTH_SHORT)
                                .show();

                    }
                    else if(icp1_ed.equals("")){
                        Toast.makeText(getApplicationContext(),
                                "Enter the Conjugate Base(HA) value!", Toast.LENGTH_SHORT)
                                .show();

                    }

                }

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to return false, even for items it handled.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Goes straight to the parent's onBackPressed.
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent about_intent = new Intent(this, About.class);
            startActivity(about_intent);
        } else if (itemId == R.id.action_settings) {
            Intent settings_intent = new Intent(this, Settings.class);
            startActivity(settings_intent);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent feedback_intent = new Intent(this, PostFeedback.class);
            feedback_intent.putExtras(bundle);
            startActivity(feedback_intent);
        } else if (itemId == R.id.action_rate) {
            // The rating link opens only when a connection is reported; offline the user gets a
            // toast instead.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no default network at all.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
        }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Runs the parent's menu setup before menuSearch, a parent field, is touched.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Hide search when opened from search results
            String frmsrch = extras.getString(
                    "frmsrch");

            // Only "frmsrch" equal to "y" hides search; absent extras or any other value keep it,
            // and true keeps the menu displayed.
            if (frmsrch != null
                    && frmsrch
                    .equals("y")) {
                menuSearch
                        .setVisible(false);
            }
        }
        return true;
	}
}
