/*
 * Medical-calculator screen that shows the normal ultrasound spleen length for an age group chosen
 * from a spinner. It extends MainActivity and relies on its drawer toggle field, menuRun,
 * setBanner and menuSearch. onCreate marks the "C88" notification entry read, wires the drawer and
 * colours the bars. It then inflates the shared lactate_dehydrogenase layout with its gender
 * controls hidden and inserts it into the inherited content frame. The result button maps the
 * spinner position to a fixed text. The options menu handles up navigation, share, about,
 * settings, feedback and rating.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class USG extends MainActivity {

    public static final String TAG = USG.class.getSimpleName();
    RelativeLayout layout_reference;
    FrameLayout content;
    View rootView;
    private Spinner spinner1, spinner2;
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starting grey for the action-bar fade; onCreate replaces it with this screen's colour after
     * building the old layer.
     */
    private int currentColor = 0xFF666666;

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

    public static Lactate_Dehydrogenase newInstance() {
        return (new Lactate_Dehydrogenase());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationsInAppDBAdapter inAppDBAdapter=new NotificationsInAppDBAdapter(this);
        inAppDBAdapter.Open();
        inAppDBAdapter.updateNotificationMenuRead("C88","1");
        inAppDBAdapter.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        // Replaces the inherited toggle; each time the drawer opens, menuRun is called with this
        // screen's key "C88", the same key marked read above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C88", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toggle does not draw its drawer icon, leaving the up
        // arrow enabled below.
        mDrawerToggle.setDrawerIndicatorEnabled(false);


        // Syncs the toggle with the drawer's current open or closed state after it is configured.
        mDrawerToggle.syncState();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        currentColor = Color.parseColor("#FF097679");

        // new Color
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[]{newColor, newBottom};
        // Now the second layer of transition
        LayerDrawable newBackground = new LayerDrawable(arrayDrawable);

        // This set action bar background in case that our transition does not start
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Now the transition act
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[]{
                oldBackground, newBackground
        });

        getSupportActionBar().setBackgroundDrawable(trans);

        // Fades from the grey layer to this screen's colour over 20 ms.
        trans.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // After each transition action bar color become the last color
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the current layer as the starting point, so any later transition begins from the
        // colour now showing.
        oldBackground = newBackground;








        setBanner("MCI");

        getSupportActionBar().setTitle("USG Measurements of the Normal Spleen Length");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater mInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, so layout params come only from the content
        // frame when the view is added at the end of onCreate.
        rootView = mInflater.inflate(R.layout.lactate_dehydrogenase, null, false);


        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(USG.this, CalcRefrence.class);
                startActivity(i);
            }
        });

        Spinner age_spinner = (Spinner) rootView.findViewById(R.id.age_spinner);


        Button btnResult = (Button) rootView.findViewById(R.id.btn_result);

        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        RadioButton radioFemale = (RadioButton) rootView.findViewById(R.id.radioFemale);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGender);

        // The shared layout's gender selection is not used here
        RelativeLayout layout_path01 = (RelativeLayout) rootView.findViewById(R.id.rel);
        layout_path01.setVisibility(View.GONE);
        radioMale.setVisibility(View.GONE);
        radioFemale.setVisibility(View.GONE);
        radioGroup.setVisibility(View.GONE);


        final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);


        // Positions in this array drive the if chain in the click handler: 0 is the prompt and 1
        // to 6 are age groups, so reordering entries means reordering the branches too.
        String[] iuflu_spinner = {"---Select Age---", "3 months", "12 months", "6 years", "12 years", ">= 15 years (girls)", ">= 15 years (boys)"};
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,

                iuflu_spinner);
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age_spinner.setAdapter(adp);

        btnResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears any earlier result first, so a previous answer never stays visible after
                // a new press.
                txt_result.setText("");


                // A separate if rather than part of the chain below; position 0 shows the prompt
                // toast, then matches no branch there and leaves the result empty.
                if (age_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
                    txt_result.setText("");

                }
                // Each position maps to one fixed length; for example, picking "6 years" gives
                // position 3 and shows 9.5 cm.
                if (age_spinner.getSelectedItemPosition() == 1) {
                    txt_result.setText("USG measurement of the normal spleen length:  6 cm");

                } else if (age_spinner.getSelectedItemPosition() == 2) {
                    txt_result.setText("USG measurement of the normal spleen length:  7 cm");

                } else if (age_spinner.getSelectedItemPosition() == 3) {
                    txt_result.setText("USG measurement of the normal spleen length:  9.5 cm");

                } else if (age_spinner.getSelectedItemPosition() == 4) {
                    txt_result.setText("USG measurement of the normal spleen length:  11.5 cm");

                } else if (age_spinner.getSelectedItemPosition() == 5) {
                    txt_result.setText("USG measurement of the normal spleen length:  12 cm");


                } else if (age_spinner.getSelectedItemPosition() == 6) {
                    txt_result.setText("USG measurement of the normal spleen length: 13 cm");

                }

            }

        });

        content = (FrameLayout) findViewById(R.id.content);
        // Inserted as the first child of the inherited content frame.
        content.addView(rootView, 0);


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The action-bar Home/Up item acts like the back button.
                super.onBackPressed();
                break;
            case R.id.action_share:

                String shareSubject = getString(R.string.ShareMailSubject);
                String shareBody = getString(R.string.Share_Mail_Text);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share This"));

                break;


            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                break;

            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.action_send_feedback:
                Bundle b = new Bundle();
                b.putString("title", "Send Feedback");
                Intent newact_question_feedback = new Intent(this, PostFeedback.class);
                newact_question_feedback.putExtras(b);
                startActivity(newact_question_feedback);
                break;

            case R.id.action_rate:
                // Rating opens the store only when isNetworkAvailable is true; otherwise a toast
                // reports that there is no connection.
                if (isNetworkAvailable()) {
                    final String appPackageName = "com.galdalio";

                    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }

                break;

        }
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs the inherited menu setup first; menuSearch is only changed after that call.
        super.onCreateOptionsMenu(menu);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String frmsearch = b.getString("frmsrch");
            if (frmsearch != null) {
                // Only the exact value "y" hides search; the null check before it keeps equals
                // from being called on a missing extra.
                if (frmsearch.equals("y")) {
                    // Opened from search, so hide the search item
                    menuSearch.setVisible(false);

                }
            }
        }

        // Returning true makes the menu show.
        return true;
    }

}
