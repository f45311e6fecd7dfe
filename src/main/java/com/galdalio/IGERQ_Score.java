/*
 * Builds a screen that totals an IGERQ score from three radio groups and eight check boxes and
 * shows it as a number out of 25. Each control's listener writes the points for its answer into
 * one of the fields field1 to field11, sets a matching chk flag, then calls calculate(), which
 * sums the points and updates result2. onCreate builds the action bar, inflates the form, wires
 * the listeners through radios() and restores any saved answers. onSaveInstanceState stores the
 * same fields, so their Bundle keys must stay in step between the two methods.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The screen is an Activity that extends MainActivity and reuses that class's drawer toggle,
 * banner, menu field and link helper; the form is inflated separately and placed inside the
 * inherited content frame.
 */
public class IGERQ_Score extends MainActivity {

    /**
     * Returns an object made with the no-argument constructor, with none of the setup that
     * onCreate performs.
     */
    public static IGERQ_Score newInstance() {

        IGERQ_Score fragment = new IGERQ_Score();

        return fragment;
    }

    public IGERQ_Score() {

    }
    /**
     * Runs the Runnables that drawableCallback is asked to schedule or cancel.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the opaque grey used for the first layer of the fading action bar background, and
     * is replaced in onCreate by the colour the bar fades to.
     */
    private int currentColor = 0xFF666666;
    View rootView;
    RadioGroup radio1, radio2, radio3, radio4, radio5, radio6;
    CheckBox chkq3, chkq4, chkq5, chkq6,
            chkq7, chkq9, chkq10, chkq11;
    /**
     * Points given for each question; field8 is filled by the third radio group, and the others by
     * the control with the same number.
     */
    int field1, field2, field3, field4, field5,
            field6, field7, field8, field9, field10,
            field11;
    /**
     * Answered flags, one per field: 1 once the matching radio group has a choice or the matching
     * check box is ticked, otherwise 0; calculate() only checks whether their sum is zero.
     */
    int chk1 = 0, chk2 = 0, chk3 = 0, chk4 = 0,
            chk5 = 0, chk6 = 0, chk7 = 0, chk8 = 0,
            chk9 = 0, chk10 = 0, chk11 = 0;
    RadioButton radio11, radio12, radio13, radio14;
    RadioButton radio21, radio22, radio23, radio24;
    RadioButton radio31, radio32, radio33, radio34;
    RadioButton radio41, radio42, radio43, radio44;
    RadioButton radio51, radio52, radio53, radio54;
    RadioButton radio61, radio62, radio63, radio64;
    RelativeLayout radiopanel1, radiopanel2, radiopanel3;
    TextView result2,result3;
    String msg;
    RelativeLayout layout_reference;
    FrameLayout content;
    public static final String TAG = "IGERQ_Score";

    /**
     * Lets an animated action bar drawable redraw itself by setting it as the bar background
     * again, and routes its timed frames through handler.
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

        // Marks the "C266" entry with "1" in the notifications adapter, opening it before the
        // update and closing it afterwards.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C266", "1");
        notificationsInAppDBAdapter.close();

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drawer icon is turned off below, but opening the drawer still calls menuRun with
        // "C266".
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C266", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window w = getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared for
        // setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Both backgrounds stack a plain colour under the same actionbar_bottom drawable, so only
        // the colour layer changes during the fade.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        final Drawable newBackground = new LayerDrawable(new Drawable[]{newColor, newBottom});

        getSupportActionBar().setBackgroundDrawable(newBackground);

        final Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = oldBackground;
        arrayDrawable[1] = newBackground;
        // Fades from the grey layer stack to the new colour stack over 20 ms; the newBackground
        // set just above is replaced by this transition straight away.
        final TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
        final int duration = 20;
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(duration);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished background as the starting point for any later transition.
        oldBackground = newBackground;

        setBanner("MCI");

        getSupportActionBar().setTitle("IGERQ Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the form is not attached to anything until it is added to
        // the content frame at the end of onCreate.
        rootView = layoutInflater.inflate(R.layout.activity_igerq_score, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Opens CalcRefrence, passing the calculator's name in the "calcname" extra.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nxtImage = new Intent(IGERQ_Score.this, CalcRefrence.class);
                nxtImage.putExtra("calcname", "IGERQ Score");
                startActivity(nxtImage);
            }
        });

        radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
        radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
        radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);

        radio11 = (RadioButton) rootView.findViewById(R.id.rad11);
        radio12 = (RadioButton) rootView.findViewById(R.id.rad12);
        radio13 = (RadioButton) rootView.findViewById(R.id.rad13);
        radio14 = (RadioButton) rootView.findViewById(R.id.rad14);
        radio21 = (RadioButton) rootView.findViewById(R.id.rad21);
        radio22 = (RadioButton) rootView.findViewById(R.id.rad22);
        radio23 = (RadioButton) rootView.findViewById(R.id.rad23);
        radio24 = (RadioButton) rootView.findViewById(R.id.rad24);
        radio31 = (RadioButton) rootView.findViewById(R.id.rad31);
        radio32 = (RadioButton) rootView.findViewById(R.id.rad32);
        radio33 = (RadioButton) rootView.findViewById(R.id.rad33);

        chkq3 = (CheckBox) rootView.findViewById(R.id.chkq3);
        chkq4 = (CheckBox) rootView.findViewById(R.id.chkq4);
        chkq5 = (CheckBox) rootView.findViewById(R.id.chkq5);
        chkq6 = (CheckBox) rootView.findViewById(R.id.chkq6);
        chkq7 = (CheckBox) rootView.findViewById(R.id.chkq7);
        chkq9 = (CheckBox) rootView.findViewById(R.id.chkq9);
        chkq10 = (CheckBox) rootView.findViewById(R.id.chkq10);
        chkq11 = (CheckBox) rootView.findViewById(R.id.chkq11);

        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        TextView type;
        type = (TextView) rootView.findViewById(R.id.type);
        type = (TextView) rootView.findViewById(R.id.type2);
        type = (TextView) rootView.findViewById(R.id.type3);
        type = (TextView) rootView.findViewById(R.id.type4);

        // Listeners are registered before the saved values are read back, so the restored fields
        // come only from the Bundle and not from any listener run.
        radios();
        if (savedInstanceState != null) {
            // A missing key falls back to 0, which is the same as an unanswered question.
            field1 = savedInstanceState.getInt("field1", 0);
            field2 = savedInstanceState.getInt("field2", 0);
            field3 = savedInstanceState.getInt("field3", 0);
            field4 = savedInstanceState.getInt("field4", 0);
            field5 = savedInstanceState.getInt("field5", 0);
            field6 = savedInstanceState.getInt("field6", 0);
            field7 = savedInstanceState.getInt("field7", 0);
            field8 = savedInstanceState.getInt("field8", 0);
            field9 = savedInstanceState.getInt("field9", 0);
            field10 = savedInstanceState.getInt("field10", 0);
            field11 = savedInstanceState.getInt("field11", 0);
            chk1 = savedInstanceState.getInt("chk1", 0);
            chk2 = savedInstanceState.getInt("chk2", 0);
            chk3 = savedInstanceState.getInt("chk3", 0);
            chk4 = savedInstanceState.getInt("chk4", 0);
            chk5 = savedInstanceState.getInt("chk5", 0);
            chk6 = savedInstanceState.getInt("chk6", 0);
            chk7 = savedInstanceState.getInt("chk7", 0);
            chk8 = savedInstanceState.getInt("chk8", 0);
            chk9 = savedInstanceState.getInt("chk9", 0);
            chk10 = savedInstanceState.getInt("chk10", 0);
            chk11 = savedInstanceState.getInt("chk11", 0);
            // The result is shown again only if it was shown before the rotation.
            if (savedInstanceState.getBoolean("shown"))
                calculate();
        }
        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 places the form before any children the content frame already holds.
        content.addView(rootView, 0);
    }

    /**
     * Connects each control to its fields and recalculates after every change, so the result
     * always reflects the current answers.
     */
    public void radios() {

        radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choices map to 0, 1, 2 or 3 points in button order; if no button is checked,
                // field1 and chk1 keep their previous values.
                if (radio11.isChecked()) {
                    field1 = 0;
                    chk1 = 1;
                } else if (radio12.isChecked()) {
                    field1 = 1;
                    chk1 = 1;
                } else if (radio13.isChecked()) {
                    field1 = 2;
                    chk1 = 1;
                } else if (radio14.isChecked()) {
                    field1 = 3;
                    chk1 = 1;
                }
                calculate();
            }
        });

        radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (radio21.isChecked()) {
                    field2 = 0;
                    chk2 = 1;
                } else if (radio22.isChecked()) {
                    field2 = 1;
                    chk2 = 1;
                } else if (radio23.isChecked()) {
                    field2 = 2;
                    chk2 = 1;
                } else if (radio24.isChecked()) {
                    field2 = 3;
                    chk2 = 1;
                }
                calculate();
            }
        });

        radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The third group feeds field8 and chk8 rather than field3, and has only three
                // choices worth 0, 1 and 2 points.
                if (radio31.isChecked()) {
                    field8 = 0;
                    chk8 = 1;
                } else if (radio32.isChecked()) {
                    field8 = 1;
                    chk8 = 1;
                } else if (radio33.isChecked()) {
                    field8 = 2;
                    chk8 = 1;
                }
                calculate();
            }
        });

        chkq3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking gives 2 points; unticking clears both the points and the answered flag,
                // whereas a radio answer, once given, keeps its flag at 1.
                if (chkq3.isChecked()) {
                    field3 = 2;
                    chk3 = 1;
                } else {
                    field3 = 0;
                    chk3 = 0;
                }
                calculate();
            }
        });

        chkq4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq4.isChecked()) {
                    field4 = 1;
                    chk4 = 1;
                } else {
                    field4 = 0;
                    chk4 = 0;
                }
                calculate();
            }
        });

        chkq5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq5.isChecked()) {
                    field5 = 1;
                    chk5 = 1;
                } else {
                    field5 = 0;
                    chk5 = 0;
                }
                calculate();
            }
        });

        chkq6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq6.isChecked()) {
                    // Worth 3 points when ticked.
                    field6 = 3;
                    chk6 = 1;
                } else {
                    field6 = 0;
                    chk6 = 0;
                }
                calculate();
            }
        });

        chkq7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq7.isChecked()) {
                    field7 = 1;
                    chk7 = 1;
                } else {
                    field7 = 0;
                    chk7 = 0;
                }
                calculate();
            }
        });

        chkq9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq9.isChecked()) {
                    field9 = 1;
                    chk9 = 1;
                } else {
                    field9 = 0;
                    chk9 = 0;
                }
                calculate();
            }
        });

        chkq10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq10.isChecked()) {
                    field10 = 2;
                    chk10 = 1;
                } else {
                    field10 = 0;
                    chk10 = 0;
                }
                calculate();
            }
        });

        chkq11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkq11.isChecked()) {
                    // The heaviest item at 6 points; with every other item at its highest value,
                    // the total is 3+3+2+1+1+3+1+2+1+2+6 = 25.
                    field11 = 6;
                    chk11 = 1;
                } else {
                    field11 = 0;
                    chk11 = 0;
                }
                calculate();
            }
        });

    }

    /**
     * Adds all eleven point fields and all eleven answered flags; the score appears as soon as at
     * least one question is answered. For example, ticking only chkq4 gives chk = 1 and x = 1, so
     * result2 reads "IGERQ Score: 1/25.".
     */
    public void calculate() {
        double x = 0.0;
        x = field1+field2+field3+field4+field5+field6+field7+field8+field9+field10+field11;
        int chk = chk1+chk2+chk3+chk4+chk5+chk6+chk7+chk8+chk9+chk10+chk11;

        if (chk != 0) {
            // the score is capped at 25
            if(x>25)
                x=25;
            result2.setText("IGERQ Score: "+(int) x+"/25.");

        } else {
            // Shown only when every flag is 0, which happens when nothing is selected or every
            // ticked box has been unticked.
            result2.setText("Please fill out all required field's.");
        }
    }

    /**
     * Writes the given text into result3 as it is.
     */
    public void showreqresult(String val) {
        result3.setText(val);
    }

    /**
     * Scales by 10 to the power places, rounds to the nearest whole number with Math.round, then
     * scales back; for example round(3.14159, 2) gives 314.159, then 314, then 3.14. A negative
     * places value throws, and for places of 19 or more the long cast limits the factor to
     * Long.MAX_VALUE.
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    // menu items listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home arrow acts like the back button.
            super.onBackPressed();

        } else if (itemId == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            // Shares the subject and text from string resources as plain text through the system
            // chooser.
            startActivity(Intent.createChooser(sendIntent, "Share This"));

        } else if (itemId == R.id.action_about) {
            Intent send_intent = new Intent(this, About.class);
            startActivity(send_intent);

        } else if (itemId == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);

        } else if (itemId == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (itemId == R.id.action_rate) {
            // The Play Store link is opened through MainActivity.startLink only when a connected
            // network is found; otherwise a short toast is shown.
            boolean isNetwork = isNetworkAvailable();
            if (isNetwork) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        // Every branch, including those that handled the item, reaches this return false.
        return false;

    }

    // Rate app functionality
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as unavailable; a network that exists but is not
        // connected also counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("field1", field1);
        outState.putInt("field2", field2);
        outState.putInt("field3", field3);
        outState.putInt("field4", field4);
        outState.putInt("field5", field5);
        outState.putInt("field6", field6);
        outState.putInt("field7", field7);
        outState.putInt("field8", field8);
        outState.putInt("field9", field9);
        outState.putInt("field10", field10);
        outState.putInt("field11", field11);
        outState.putInt("chk1", chk1);
        outState.putInt("chk2", chk2);
        outState.putInt("chk3", chk3);
        outState.putInt("chk4", chk4);
        outState.putInt("chk5", chk5);
        outState.putInt("chk6", chk6);
        outState.putInt("chk7", chk7);
        outState.putInt("chk8", chk8);
        outState.putInt("chk9", chk9);
        outState.putInt("chk10", chk10);
        outState.putInt("chk11", chk11);
        // Any text in result2, whether a score or the fill-out prompt, counts as shown, so
        // onCreate reruns calculate() after recreation whenever calculate() had run before.
        outState.putBoolean("shown", result2.getText().length() > 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // When the screen is opened with the extra "frmsrch" set to "y", the inherited search item
        // is hidden; this relies on menuSearch being set by the time the superclass call returns.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmsrch = extras.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
}
