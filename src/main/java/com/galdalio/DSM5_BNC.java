/*
 * Shows a checklist screen titled "DSM-5 Bulimia Nervosa Comparison" and turns the ticked boxes
 * and an episode count into an HTML result line. onCreate marks the "C178" notification entry
 * read, styles the window and action bar, inflates the layout into the inherited content frame,
 * and hooks every checkbox and the episode field to calculateResult. chk1 is tied to its two
 * sub-boxes, chk11 and chk12, in both directions: its listener sets or clears them, and
 * calculateResult sets it from them. When chk1 through chk5 are all ticked, the episode section
 * appears and the count picks a severity band; otherwise the section hides and the count is
 * cleared.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_BNC extends MainActivity {
    public static final String TAG = "DSM5_BNC";
    public static DSM5_BNC newInstance() {
        return new DSM5_BNC();
    }
    /**
     * Used only by drawableCallback; created during construction, so it posts to that thread's
     * looper.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the layered background the action bar fades from; after onCreate it refers to the new
     * layered background.
     */
    private Drawable oldBackground = null;
    /**
     * Grey base color of the starting background, replaced by the parsed target color during
     * onCreate.
     */
    private int currentColor = 0xFF666666;
    /**
     * relative is the episode-count section, made visible only while all five main boxes are
     * ticked.
     */
    RelativeLayout relative,layout_reference;
    /**
     * Holds the label of the last severity band chosen, or empty; calculateResult is the only
     * writer, and an empty count field leaves it unchanged.
     */
    String severity="";
    /**
     * Episode count whose text picks the severity band; calculateResult empties it whenever the
     * criteria are not met.
     */
    EditText ed_episodes;
    int i = 0;
    FrameLayout content;
    View rootView;
    /**
     * chk11 and chk12 are the sub-options of chk1; after each calculateResult, chk1 is ticked
     * exactly when both are ticked.
     */
    CheckBox chk1,chk2,chk3,chk4,chk5,chk11,chk12;
    TextView txt_result;
    //:::::::::::::::::::::::::::::::::::::: On Create ::::::::::::::::::::::::::::::::::::::::::
    @SuppressLint("SourceLockedOrientationActivity") @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is opened and closed around this single update, which marks "C178" with "1".
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        db.Open();
        db.updateNotificationMenuRead("C178","1");
        db.close();
        DrawerLayout dLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with the same "C178" key.
        mDrawerToggle = new ActionBarDrawerToggle(DSM5_BNC.this, dLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C178", true);
            }
        };
        dLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        // The status bar color only shows once the window draws system bar backgrounds and is not
        // translucent, so both flag changes precede setStatusBarColor.
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // The start and target backgrounds share the actionbar_bottom layer and differ only in
        // base color, so the fade changes just the color.
        ColorDrawable oldbottom = new ColorDrawable(currentColor);
        Resources myResources = getResources();
        Drawable myDrawable2 = myResources.getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldbottom, myDrawable2});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newcolor = new ColorDrawable(currentColor);
        Resources myResources3 = getResources();
        Drawable myDrawable4 = myResources3.getDrawable(R.drawable.actionbar_bottom);

        Drawable[] arrayDrawable = new Drawable[]{newcolor, myDrawable4};
        LayerDrawable ld = new LayerDrawable(arrayDrawable);
        getSupportActionBar().setBackgroundDrawable(ld);
        // The transition replaces the layered background set just above and crossfades to it over
        // 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        // Begin the transition...
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("MCI");
        getSupportActionBar().setTitle("DSM-5 Bulimia Nervosa Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //inflate your activity layout here!
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached as the first child of the content frame at the
        // end of onCreate.
        rootView = inflater.inflate(R.layout.dsm5_bnc, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DSM5_BNC.this, CalcRefrence.class);
                startActivity(intent);
            }
        });
        chk1=(CheckBox)rootView.findViewById(R.id.dsm5bnc_opt1);
        chk11=(CheckBox)rootView.findViewById(R.id.dsm5bncopt1_opt1);
        chk12=(CheckBox)rootView.findViewById(R.id.dsm5bncopt1_opt2);
        chk2=(CheckBox)rootView.findViewById(R.id.dsm5bnc_opt2);
        chk3=(CheckBox)rootView.findViewById(R.id.dsm5bnc_opt3);
        chk4=(CheckBox)rootView.findViewById(R.id.dsm5bnc_opt4);
        chk5=(CheckBox)rootView.findViewById(R.id.dsm5bnc_opt5);
        txt_result=(TextView)rootView.findViewById(R.id.dsm5bnc_result);
        relative=(RelativeLayout) rootView.findViewById(R.id.relative);
        ed_episodes=(EditText)rootView.findViewById(R.id.ed_episodes);
        // Run before any listener is attached so the result, the section visibility and the chk1
        // state start consistent; it reads every view found above, so it must stay after those
        // lookups.
        calculateResult();
        // Each edit re-evaluates the result. calculateResult can itself empty this field, which
        // fires the watcher once more; that second pass finds the field empty and does not clear
        // it again.
        ed_episodes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateResult();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Ticking chk1 ticks both sub-boxes; unticking it clears them only when both were ticked.
        // The nested setChecked calls re-enter calculateResult through the sub-box listeners, and
        // CompoundButton fires a listener only on a real change, so the chain ends. Example: with
        // both sub-boxes clear, ticking chk1 ticks chk11, whose pass unticks chk1 because chk12 is
        // still clear; ticking chk12 then re-ticks chk1, leaving all three ticked.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk1.isChecked()) {
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                }
                else if(chk11.isChecked() && chk12.isChecked())
                {
                    chk11.setChecked(false);
                    chk12.setChecked(false);
                }
                calculateResult();
            }
        });
        // Ticking or clearing a sub-box only re-evaluates; calculateResult then moves chk1 to
        // match the pair.
        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculateResult();
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    //******************************************** calculateResult *******************************************
    public void calculateResult()
    {
        // Forces chk1 to equal chk11 AND chk12 before the criteria are checked. When this changes
        // chk1, its listener fires and re-enters this method before the rest of this pass runs.
        if(chk11.isChecked() && chk12.isChecked()) {
            chk1.setChecked(true);
        }
        else
        {
            chk1.setChecked(false);
        }
        // The diagnosis needs all five main boxes; chk1 counts only through its two sub-boxes, as
        // set just above.
        if(chk1.isChecked() && chk2.isChecked() && chk3.isChecked() && chk4.isChecked() && chk5.isChecked())
        {
            relative.setVisibility(View.VISIBLE);
            // An empty field shows "met" without a severity line and leaves severity as it was.
            if(ed_episodes.getText().length()!=0)
            {
                // Text that is not a plain decimal int, such as a lone "-" or anything above
                // 2147483647, is treated as zero.
                int intEpisode;
                try {
                    intEpisode=Integer.parseInt(ed_episodes.getText().toString());
                } catch (NumberFormatException e) {
                    intEpisode=0;
                }
                // Bands by count: 1 to 3 Mild, 4 to 7 Moderate, 8 to 13 Severe, 14 or more
                // Extreme. Example: "5" parses to 5 and gives Moderate; "-3" parses to -3, fits no
                // band and reaches the final else.
                if(intEpisode >=1 && intEpisode <=3)
                {
                    severity = "Mild";
                    String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                            "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b><br></br>"+
                            "Current severity: <b>"+severity+"</b>";
                    txt_result.setText(Html.fromHtml(text));
                }
                else if(intEpisode >=4 && intEpisode <=7)
                {
                    severity = "Moderate";
                    String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                            "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b><br></br>"+
                            "Current severity: <b>"+severity+"</b>";
                    txt_result.setText(Html.fromHtml(text));
                }
                else if(intEpisode >=8 && intEpisode <=13)
                {
                    severity = "Severe";
                    String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                            "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b><br></br>"+
                            "Current severity: <b>"+severity+"</b>";
                    txt_result.setText(Html.fromHtml(text));
                }
                else if(intEpisode >=14)
                {
                    severity = "Extreme";
                    String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                            "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b><br></br>"+
                            "Current severity: <b>"+severity+"</b>";
                    txt_result.setText(Html.fromHtml(text));
                }
                else
                {
                    // A count of zero or below shows the result without a severity and raises a
                    // toast.
                    severity = "";
                    String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                            "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b>";
                    txt_result.setText(Html.fromHtml(text));
                    Toast.makeText(DSM5_BNC.this, "Enter numeric value greater than or equal to 1.", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                String text = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"+
                        "Diagnosis: <b>Bulimia Nervosa Disorder."+"</b>";
                txt_result.setText(Html.fromHtml(text));
            }
        }
        else
        {
            // Failing criteria hide the count section and empty a non-empty field. That setText
            // re-enters this method through the watcher, which now sees an empty field and skips
            // the clear.
            relative.setVisibility(View.GONE);
            String text = "Result : DSM-5 diagnostic criteria <b>not met</b> ";
            txt_result.setText(Html.fromHtml(text));
            if(ed_episodes.getText().length()!=0)
            {
                ed_episodes.setText("");
            }
        }
    }
    //************************************** Get Clicked ****************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back through the superclass; share, about, settings and feedback start their
        // activities; rate depends on the network. Other ids fall through, and every path returns
        // false.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_share:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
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
                Intent in = new Intent(this, PostFeedback.class);
                in.putExtras(b);
                startActivity(in);
                break;
            case R.id.action_rate:
                // The store link uses the fixed package string and goes through
                // MainActivity.startLink; when offline only a toast appears.
                if (isNetworkAvailable()) {
                    MainActivity.startLink(DSM5_BNC.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.galdalio")));
                } else {
                    Toast.makeText(DSM5_BNC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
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
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, so the null check must
        // come before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Redraw requests reset the drawable as the action bar background; frame timing goes to
     * handler through postAtTime and removeCallbacks.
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

    /**
     * Hides the inherited menuSearch item when the intent's "frmsrch" extra equals "y"; missing
     * extras or a missing key leave it visible. Returning true shows the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            String forSearch = b.getString("frmsrch");
            if (forSearch != null && forSearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
}
