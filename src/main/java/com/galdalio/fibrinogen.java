/*
 * Doses cryoprecipitate for fibrinogen replacement from four numeric fields: plasma volume,
 * initial fibrinogen, goal fibrinogen and fibrinogen content per unit. onCreate styles the status
 * bar and action bar, inflates the layout and looks up the fields. Only after that does it attach
 * the per-field range watchers (textboxes) and the button handler (calculate), then adds the
 * layout to the inherited content frame. Each watcher clears its own field when an entry is out of
 * range. The button handler re-reads all four fields, rewrites entries that start with a point,
 * and writes either a whole number of units or an error into result2.
 */
package com.galdalio;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members it does not declare (mDrawerToggle, menuSearch, menuRun, setBanner, fullstop),
 * which come from MainActivity.
 */
public class fibrinogen extends MainActivity {

    final static public String TAG = "fibrinogen";
    Button calculate;
    TextView result2, result3;
    EditText plsvol, initialfibro, goalfibro,  fibcontent ;
    View rootView;
    boolean Nutrpls_Boln = false;
    boolean Bands_Boln = false;
    boolean WBCC_Boln = false;

    /**
     * Builds the activity with its plain constructor; no arguments or extras are attached.
     */
    public static fibrinogen newInstance() {
        fibrinogen fragment = new fibrinogen();
        return fragment;
    }

    FrameLayout content;

    /**
     * Tappable reference row inside rootView; a tap opens CalcRefrence with the citation HTML.
     */
    RelativeLayout layout_reference;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Marks the C206 entry read in the in-app notifications store; the adapter is opened just
        // before the update and closed right after, so no handle outlives onCreate.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C206", "1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer calls the inherited menuRun with this screen's C206 key, the
                // same key marked read above.
                menuRun(3, "C206", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home-as-up arrow enabled further down is the action
        // bar's nav icon, and onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // This is how you change the status bar colour
        Window window = getWindow();
        // Drawing the system bar background and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // currentColor still holds its field default 0xFF666666 here, so the old layer uses that
        // starting colour before currentColor is switched two lines down.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldLayer = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldLayer});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable backd = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, backd});
        getSupportActionBar().setBackgroundDrawable(ld);
        // The transition replaces the ld background set just above and crossfades from the old
        // layered background to the new one over 20 ms.
        TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new background as the starting point for any later transition.
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle("Cryoprecipitate Dosing for Fibrinogen Replacement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be attached to the content frame at the end of
        // onCreate.
        rootView = layoutInflater.inflate(R.layout.activity_dosing, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The HTML is rebuilt on each tap and passed to CalcRefrence as the reftext extra,
                // together with the calculator name as calcname.
                String reftext = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
                        + "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Roback JD. Technical Manual. American Association of Blood Banks (AABB); 2014.</li><li>Circular of Information for the Use of Human Blood and Blood Components, version 10-2017.</li>"

                        + "</ul>" +
                        "</body></html>";

                Intent intent = new Intent(fibrinogen.this, CalcRefrence.class);
                intent.putExtra("calcname", "Cryoprecipitate Dosing for Fibrinogen Replacement");
                intent.putExtra("reftext", reftext);
                startActivity(intent);


            }
        });
        plsvol = (EditText) rootView.findViewById(R.id.plsvol);
        initialfibro = (EditText) rootView.findViewById(R.id.initialfibro);

        goalfibro = (EditText) rootView.findViewById(R.id.goalfibro);
        fibcontent  = (EditText) rootView.findViewById(R.id.fibcontent);

        calculate = (Button) rootView.findViewById(R.id.calculate);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        // Both must run after the findViewById calls above, because they attach listeners to those
        // fields and to the button, which would still be null earlier.
        textboxes();
        calculate();

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 makes the calculator layout the first child of the frame, so it is drawn beneath
        // any later children.
        content.addView(rootView, 0);
    }



    /**
     * Shows a modal error dialog; with setCancelable(false), back and outside taps do not close
     * it, and only the BACK button does.
     */
    public void ShowAlert(String message) {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle("Error");
        builder.setCancelable(false);
        builder.setPositiveButton("BACK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Attaches one range watcher to each input, run after every edit. An out-of-range entry is
     * rejected whole: a toast is shown and the field is cleared. Limits are above 0 up to 5000 for
     * plasma volume and above 0 up to 1000 for the other three.
     */
    public void textboxes(){

        plsvol.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = fullstop(plsvol);
                // Clearing the field below fires this watcher again with an empty string, which
                // this check lets through without a toast.
                if(!value.equals("")){
                    // A leading point is prefixed so the text parses, e.g. ".5" becomes "0.5"; the
                    // field text itself is not changed here.
                    if(value.startsWith(".")){
                        value = "0"+value;
                    }

                    Double plsvolume = Double.valueOf(value);
                    // Checked on every keystroke, so 5001 is cleared at its fourth digit, and a
                    // lone "0" typed first is cleared at once; 0.5 therefore has to be typed as
                    // ".5".
                    if(plsvolume>5000){
                        Toast.makeText(getApplicationContext(), "Too High! Plasma volume should be lesser than 5000.", Toast.LENGTH_SHORT).show();
                        plsvol.setText("");
                    }
                    else if(plsvolume<=0){
                        Toast.makeText(getApplicationContext(), "Too Low! Plasma volume should be greater than 0.", Toast.LENGTH_SHORT).show();
                        plsvol.setText("");
                    }
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        initialfibro.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = fullstop(initialfibro);
                if(!value.equals("")){
                    if(value.startsWith(".")){
                        value = "0"+value;
                    }

                    // Same steps as the plasma-volume watcher, with an upper limit of 1000.
                    Double height = Double.valueOf(value);
                    if(height>1000){
                        Toast.makeText(getApplicationContext(), "Too High! Intial Fibrogen should be lesser than 1000.", Toast.LENGTH_SHORT).show();
                        initialfibro.setText("");
                    }
                    else if(height<=0){
                        Toast.makeText(getApplicationContext(), "Too Low! Intial Fibrogen should be greater than 0.", Toast.LENGTH_SHORT).show();
                        initialfibro.setText("");
                    }
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        goalfibro.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = fullstop(goalfibro);
                if(!value.equals("")){
                    if(value.startsWith(".")){
                        value = "0"+value;
                    }

                    // Same steps and 1000 limit as the initial-fibrinogen watcher.
                    Double weight = Double.valueOf(value);
                    if(weight>1000){
                        Toast.makeText(getApplicationContext(), "Too High! Goal Fibrogen should be lesser than 1000.", Toast.LENGTH_SHORT).show();
                        goalfibro.setText("");
                    }
                    else if(weight<=0){
                        Toast.makeText(getApplicationContext(), "Too Low! Goal Fibrogen should be greater than 0.", Toast.LENGTH_SHORT).show();
                        goalfibro.setText("");
                    }
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        fibcontent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = fullstop(fibcontent);
                if(!value.equals("")){
                    if(value.startsWith(".")){
                        value = "0"+value;
                    }

                    // Same steps and 1000 limit as the other fibrinogen watchers.
                    Double weight = Double.valueOf(value);
                    if(weight>1000){
                        Toast.makeText(getApplicationContext(), "Too High! Fibrogen content should be lesser than 1000.", Toast.LENGTH_SHORT).show();
                        fibcontent.setText("");
                    }
                    else if(weight<=0){
                        Toast.makeText(getApplicationContext(), "Too Low! Fibrogen content should be greater than 0.", Toast.LENGTH_SHORT).show();
                        fibcontent.setText("");
                    }
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Attaches the button handler. On a tap it checks the four fields in order and toasts only the
     * first empty one, so err always names the earliest missing field.
     */
    public void calculate(){



        calculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v0) {

                String plsvolValue = fullstop(plsvol);
                String initialvalue = fullstop(initialfibro);
                String goalvalue = fullstop(goalfibro);
                String fibcontentvalue = fullstop(fibcontent);

                String err = "";
                if(plsvolValue.equals("")){
                    err = "Enter the plasma volume";
                    Toast.makeText(getApplicationContext(),err, Toast.LENGTH_SHORT).show();
                }else if(initialvalue.equals("")){
                        err = "Enter the intial fibrogen volume";
                        Toast.makeText(getApplicationContext(),err, Toast.LENGTH_SHORT).show();
                }else if(goalvalue.equals("")){
                    err = "Enter the goal fibrogen volume";
                    Toast.makeText(getApplicationContext(),err, Toast.LENGTH_SHORT).show();
                }else if(fibcontentvalue.equals("")){
                    err = "Enter the fibrogen contet of unit";
                    Toast.makeText(getApplicationContext(),err, Toast.LENGTH_SHORT).show();
                }else {
                    // An entry such as ".5" is written back as "0.50". setText fires that field's
                    // watcher, whose range check passes, and the values are then re-read from the
                    // fields instead of from the strings read above.
                    if (plsvolValue.startsWith(".")) {
                        String value = "0" + plsvolValue + "0";
                        plsvol.setText(value);
                    }
                    if (initialvalue.startsWith(".")) {
                        String value = "0" + initialvalue + "0";
                        initialfibro.setText(value);
                    }
                    if (goalvalue.startsWith(".")) {
                        String value = "0" + goalvalue + "0";
                        goalfibro.setText(value);
                    }
                    if (fibcontentvalue.startsWith(".")) {
                        String value = "0" + fibcontentvalue + "0";
                        fibcontent.setText(value);
                    }

                    // Parsed after the rewrite above, so an entry that started with a point is
                    // read in its 0-prefixed form.
                    Double plsvolume = Double.valueOf(fullstop(plsvol));
                    Double inifibro = Double.valueOf(fullstop(initialfibro));
                    Double goalfibro1 = Double.valueOf(fullstop(goalfibro));
                    Double fcontent = Double.valueOf(fullstop(fibcontent));

                    // Equal values are rejected as well, since they give zero units. The message
                    // goes to result2 in red, and result3 keeps whatever visibility it had.
                    if(goalfibro1<=inifibro){
                        result2.setText("Goal fibrinogen should be higher than initial fibrinogen");
                        result2.setTextColor(Color.parseColor("#FF0000"));

                        result2.setVisibility(View.VISIBLE);
                    }else {
                        // Units = (goal − initial) × plasma volume / 100 / content per unit.
                        // Example: goal 200, initial 100, volume 3000 and content 250 give 100 ×
                        // 30 = 3000, then 3000 / 250 = 12 units.
                        Double result2 = (goalfibro1-inifibro)*(0.01*plsvolume);

                        result2 =result2/fcontent ;

                        // The local Double named result2 hides the TextView field, so the view is
                        // reached through fibrinogen.this. Math.round rounds halves up, e.g. 12.5
                        // shows as 13 units.
                        fibrinogen.this.result2.setText(Math.round(result2)+" units");
                        // Resets the colour to black, since an earlier error may have left the
                        // view red.
                        fibrinogen.this.result2.setTextColor(Color.parseColor("#000000"));
                        fibrinogen.this.result2.setVisibility(View.VISIBLE);
                        // result3 is made visible only on a successful calculation.
                        result3.setVisibility(View.VISIBLE);

                    }
                }

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, including an unknown id, falls through to return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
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
                Intent intentminfo = new Intent(fibrinogen.this,About.class);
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
                // toast is shown and nothing is launched.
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
        // Returns true so the menu is shown. The inherited menuSearch item is hidden only when the
        // launching intent has frmsrch equal to "y"; a missing bundle, a missing key or any other
        // value leaves it as it is.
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
    /**
     * Starting colour; onCreate reads it for the old background layer before replacing it.
     */
    private int currentColor = 0xFF666666;
    /**
     * Routes drawable invalidation to the action bar background, and frame scheduling and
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
