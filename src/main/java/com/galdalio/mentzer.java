/*
 * Runs a ratio calculator screen: the user types two numbers, and pressing Calculate divides the
 * MCV field by the RBC field and shows the result to two decimals. Setup follows the same pattern
 * as the mAPI screen: it marks notification key "C205" read, sets up the drawer toggle, colours
 * the status bar, fades the action bar and attaches the inflated form to the inherited content
 * frame. The input fields, the button and two result views are shared between onCreate, which
 * finds them and sets the initial state, and calc, which reads and writes them on each button
 * press. Nothing is saved across recreation.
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
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on MainActivity for mDrawerToggle, menuSearch, setBanner, menuRun and startLink.
 */
public class mentzer  extends MainActivity {
    Button calculate;
    TextView result2,result3;
    EditText txt_mcv,txt_rbc;
    RelativeLayout layout_reference;
    View rootView;
    FrameLayout content;
    /**
     * Only calls the default constructor; the view fields are set later, when onCreate runs.
     */
    public static mentzer newInstance() {
        mentzer fragment = new mentzer();
        return fragment;
    }
    public static final String TAG = "mentzer";
    ///////////////actionbar color change////////////////////////////////////
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Re-sets a redrawing drawable as the action-bar background and schedules its frames on
     * handler using the uptime clock.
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
    ///////////////actionbar color change////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the "C205" entry read. The same key is given to menuRun when the drawer opens.
        NotificationsInAppDBAdapter DBCC = new NotificationsInAppDBAdapter(this);
        DBCC.Open();
        DBCC.updateNotificationMenuRead("C205","1");
        DBCC.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Disabling the indicator leaves the home button as Up rather than a drawer icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C205",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        ///////////////////status bar color////////////////////////////////////////////
        Window w = getWindow();
        // Both window flag changes are needed before setStatusBarColor has any effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
        ///////////////actionbar color change////////////////////////////////////
        ColorDrawable layer1 = new ColorDrawable(currentColor);
        Drawable layer2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The old background must be built from the starting colour before currentColor is
        // replaced by the target colour.
        oldBackground = new LayerDrawable(new Drawable[] { layer1, layer2});
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable layer1new = new ColorDrawable(currentColor);
        Drawable layer2new = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { layer1new, layer2new});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        final TransitionDrawable background = new TransitionDrawable(
                new Drawable[] {oldBackground,newBackground});
        getSupportActionBar().setBackgroundDrawable(background);
        // Fades from the old to the new background over 20 milliseconds.
        background.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = newBackground;
        ///////////////actionbar color change////////////////////////////////////
        setBanner("MCI");
        String Atitle = "Mentzer Index for Thalassemia";
        getSupportActionBar().setTitle(Atitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater =  (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the content frame at index 0 at the end of
        // onCreate.
        rootView = (View)inflater.inflate(R.layout.activity_mentzer, null, false);
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts CalcRefrence with no extras, unlike the mAPI screen, which passes
                // "calcname" and "reftext".
                Intent iref = new Intent(mentzer.this,CalcRefrence.class);
                startActivity(iref);
            }
        });
        txt_mcv = (EditText)rootView.findViewById(R.id.txt_mcv);
        txt_rbc = (EditText)rootView.findViewById(R.id.txt_rbc);
        calculate =(Button)rootView.findViewById(R.id.calculate);
        result2=(TextView)rootView.findViewById(R.id.result2);
        result3=(TextView)rootView.findViewById(R.id.result3);
        // Starts in the prompt state: result2 asks for input and result3 stays hidden until a
        // value has been computed.
        result2.setText("Please fill out required field.");
        result3.setVisibility(View.GONE);
        // The index is computed only when Calculate is pressed.
        calculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calc();
            }
        });
        // Both text watchers have empty bodies, so typing alone does not change the result views.
        txt_rbc.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        txt_mcv.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        content= (FrameLayout)findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    protected void calc() {
        // Validates MCV before RBC, so with both fields empty only the MCV toast appears. After a
        // check fails, result2 returns to the prompt, but a result3 shown by an earlier
        // calculation stays visible.
        String txtRBCVal = txt_rbc.getText().toString();
        String txtMCVVal = txt_mcv.getText().toString();

        if(txtMCVVal.equals("")){
            Toast.makeText(getApplicationContext(),"Enter MCV value!",Toast.LENGTH_SHORT).show();
            result2.setText("Please fill out required field.");
        }else if(txtRBCVal.equals("")){
            Toast.makeText(getApplicationContext(),"Enter RBC value!",Toast.LENGTH_SHORT).show();
            result2.setText("Please fill out required field.");
        }else{
            // Normalize inputs that start with a decimal point
            if(txtRBCVal.startsWith(".")){
                // Example: ".5" becomes "0.50" and is written back into the field, so the user
                // sees the value that will be parsed.
                txtRBCVal  = "0"+txtRBCVal +"0";
                txt_rbc.setText(txtRBCVal);
            }
            if(txtMCVVal.startsWith(".")){
                txtMCVVal   = "0"+txtMCVVal  +"0";
                txt_mcv.setText(txtMCVVal);
            }

            // The only checks before parsing are emptiness and the leading-dot rewrite.
            Double MCV = Double.valueOf(txtMCVVal);
            Double RBC = Double.valueOf(txtRBCVal);
            // Floating-point division: MCV 75 with RBC 5 gives 15.0. An RBC of 0 gives Infinity,
            // or NaN when MCV is also 0, rather than an exception.
            Double Mentzer = (MCV / RBC);
            // Formats with two decimals in the default locale, so 15.0 shows as "15.00" and the
            // decimal separator follows that locale.
            result2.setText("Mentzer Index: "+ String.format("%.2f", Mentzer));
            result2.setVisibility(View.VISIBLE);
            result3.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            Intent sendIntent = new Intent(this, About.class);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_settings) {
            Intent sendIntent = new Intent(this, Settings.class);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent sendIntent = new Intent(this, PostFeedback.class);
            sendIntent.putExtras(bundle);
            startActivity(sendIntent);
        } else if (itemId == R.id.action_rate) {
            // The store link opens only when a connected network is found. Otherwise a toast
            // explains why nothing opened.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }
            else
            {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        // Returns false when getActiveNetworkInfo is null, which is the case when no default
        // network exists.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        // Only forwards to MainActivity's back handling.
        super.onBackPressed();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Base menu setup runs first, then the inherited search item is hidden when the "frmsrch"
        // extra equals "y".
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String frmsrch = bundle.getString("frmsrch");
            if(frmsrch != null){
                if(frmsrch.equals("y")){
                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }
}
