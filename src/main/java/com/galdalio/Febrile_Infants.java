/*
 * Runs a step-by-step decision screen inside the parent activity's content frame. Five yes/no
 * questions lead to a High, Intermediate or Low result with advice text. Each "no" shows the next
 * step's layout and resets the result area through visibilityFunction. Each "yes" before the last
 * step hides and unchecks every later step and shows High through calculateFunction, while the
 * last step gives Low on "no" and Intermediate on "yes". The risk and calculate_text fields hold
 * the result so onSaveInstanceState can store it with each step's visibility, and onCreate puts
 * both back.
 */
package com.galdalio;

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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Reuses members it does not declare, such as mDrawerToggle, menuSearch, setBanner and menuRun, so
 * it depends on MainActivity providing them.
 */
public class Febrile_Infants extends MainActivity{
    public static final String TAG ="Febrile_Infants";
    /**
     * Inflated calculator layout; every view lookup goes through it because it is attached to the
     * content frame only at the end of onCreate.
     */
    View rootView;
    FrameLayout content;
    /**
     * txt_risk's visibility also marks whether a result is showing: calculateFunction makes it
     * visible, visibilityFunction hides it, and onSaveInstanceState reads it.
     */
    TextView txt_result,txt_risk,txt_calculate,txt_tbi_req_invervention,txt_tbi_seen_ct;
    /**
     * Containers for the four follow-up steps; their visibility is the only record of how far the
     * user got, so it is saved and restored.
     */
    RelativeLayout scalp_hematoma_rel,clinical_sign_rel,history_vomiting_rel,headache_rel;
    /**
     * Creates the object with the default constructor and sets nothing on it.
     */
    public static Febrile_Infants newInstance() {
        Febrile_Infants fragment_conscousness = new Febrile_Infants();
        return fragment_conscousness;
    }
    /**
     * Answer buttons in no/yes pairs; each click handler checks one button of its pair and
     * unchecks the other itself.
     */
    RadioButton txt_no,txt_yes,txt_cilincal_sign_no,txt_cilincal_sign_yes,txt_history_vomiting_no,
            txt_history_vomiting_yes,txt_scalp_hematoma_no,txt_scalp_hematoma_yes,txt_headache_no,txt_headache_yes;
    /**
     * Last result text set by an answer handler; visibilityFunction does not clear these, so they
     * can hold a stale result while none is shown.
     */
    String risk,calculate_text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the menu notification keyed "C128" as read, opening the adapter just for this one
        // update and closing it right after.
        NotificationsInAppDBAdapter ob=new NotificationsInAppDBAdapter(this);
        ob.Open();
        ob.updateNotificationMenuRead("C128","1");
        ob.close();

        getSupportActionBar().setTitle(String.valueOf(getResources().getString(
                R.string.Acetonogrph)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with 3 and the same "C128" key used for
        // the notification above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C128", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // With the drawer indicator off, the home button shows the up arrow set earlier, and
        // onOptionsItemSelected treats it as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // Drawing system bar backgrounds must be on and the translucent status flag off for
        // setStatusBarColor to take effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Field initializers have already run, so this layer uses the gray 0xFF666666;
        // currentColor changes only on the next lines.
        final ColorDrawable cd = new ColorDrawable(currentColor);
        final Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { cd,bottomDrawable });
        currentColor = Color.parseColor("#FF097679");

        final ColorDrawable newCd = new ColorDrawable(currentColor);
        final Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newCd,newBottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The transition replaces the plain new background set just above, so td is what the
        // action bar keeps.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);

        // Crossfades from the gray layer to the teal layer over 20 milliseconds.
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Any later transition would start from the teal background rather than the gray one.
        oldBackground = newBackground;
        setBanner("MCI");
        // Overrides the title set from the string resource at the top of onCreate.
        getSupportActionBar().setTitle("Step-by-Step Approach to Febrile Infants");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the content frame once all views are
        // wired.
        rootView = inflater.inflate(R.layout.febrile_infabnts, null, false);

        txt_no=(RadioButton)rootView.findViewById(R.id.txt_no);
        txt_yes=(RadioButton)rootView.findViewById(R.id.txt_yes);
        txt_cilincal_sign_no=(RadioButton)rootView.findViewById(R.id.txt_cilincal_sign_no);
        txt_cilincal_sign_yes=(RadioButton)rootView.findViewById(R.id.txt_cilincal_sign_yes);
        txt_history_vomiting_no=(RadioButton)rootView.findViewById(R.id.txt_history_vomiting_no);
        txt_history_vomiting_yes=(RadioButton)rootView.findViewById(R.id.txt_history_vomiting_yes);
        txt_scalp_hematoma_no=(RadioButton)rootView.findViewById(R.id.txt_scalp_hematoma_no);
        txt_scalp_hematoma_yes=(RadioButton)rootView.findViewById(R.id.txt_scalp_hematoma_yes);
        txt_headache_no=(RadioButton)rootView.findViewById(R.id.txt_headache_no);
        txt_headache_yes=(RadioButton)rootView.findViewById(R.id.txt_headache_yes);

        clinical_sign_rel = (RelativeLayout)rootView.findViewById(R.id.clinical_sign_rel);
        history_vomiting_rel = (RelativeLayout)rootView.findViewById(R.id.history_vomiting_rel);
        scalp_hematoma_rel = (RelativeLayout)rootView.findViewById(R.id.scalp_hematoma_rel);
        headache_rel = (RelativeLayout)rootView.findViewById(R.id.headache_rel);

        txt_result = (TextView)rootView.findViewById(R.id.txt_result);
        txt_risk = (TextView)rootView.findViewById(R.id.txt_risk);
        txt_calculate = (TextView)rootView.findViewById(R.id.txt_calculate);

        // The result badge stays hidden until an answer produces a result.
        txt_risk.setVisibility(View.GONE);
        RelativeLayout layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference text is built as HTML and passed as "reftext", with "calcname" as
                // the title, to the CalcRefrence screen.
                String html = "<html><head>";
                html+="<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">";
                html+="</head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                html+="<li>Mintegi S, Bressan S, Gomez B, et al. Accuracy of a sequential approach to identify young febrile infants at low risk for invasive bacterial infection. Emerg Med J. 2014;31(e1):e19-24.</li>";
                html+="</ul>";
                html+= "<br />";
                html+="</body></html>";
                Intent intent= new Intent(Febrile_Infants.this,CalcRefrence.class);
                intent.putExtra("calcname", "Step-by-Step Approach to Febrile Infants");
                intent.putExtra("reftext", html);
                startActivity(intent);
            }
        });

        // "No" to the first question opens the clinical sign step and puts the result area back to
        // its placeholder, since more answers are needed.
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_no.setChecked(true);
                txt_yes.setChecked(false);
                clinical_sign_rel.setVisibility(View.VISIBLE);
                visibilityFunction();
            }
        });
        // "Yes" ends the sequence at once: later steps are hidden and unchecked so a later restore
        // cannot show stale answers, and High is shown.
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_no.setChecked(false);
                txt_yes.setChecked(true);
                clinical_sign_rel.setVisibility(View.GONE);
                history_vomiting_rel.setVisibility(View.GONE);
                scalp_hematoma_rel.setVisibility(View.GONE);
                headache_rel.setVisibility(View.GONE);

                txt_cilincal_sign_yes.setChecked(false);
                txt_cilincal_sign_no.setChecked(false);
                txt_history_vomiting_yes.setChecked(false);
                txt_history_vomiting_no.setChecked(false);
                txt_scalp_hematoma_yes.setChecked(false);
                txt_scalp_hematoma_no.setChecked(false);
                txt_headache_yes.setChecked(false);
                txt_headache_no.setChecked(false);
                risk="High";
                calculate_text="Risk of invasive bacterial infection 8.1%. Full sepsis workup indicated (follow local practices, but generally includes pan-culture, empiric antibiotics, chest x-ray, and admission).";
                calculateFunction(risk,calculate_text);
            }
        });
        // Same pattern one step down: "no" opens the history vomiting step and clears the result.
        txt_cilincal_sign_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_cilincal_sign_no.setChecked(true);
                txt_cilincal_sign_yes.setChecked(false);
                history_vomiting_rel.setVisibility(View.VISIBLE);
                visibilityFunction();
            }
        });
        // "Yes" here hides and unchecks the three remaining steps and gives High, the same as a
        // "yes" on the first question.
        txt_cilincal_sign_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_cilincal_sign_no.setChecked(false);
                txt_cilincal_sign_yes.setChecked(true);
                history_vomiting_rel.setVisibility(View.GONE);
                scalp_hematoma_rel.setVisibility(View.GONE);
                headache_rel.setVisibility(View.GONE);

                txt_history_vomiting_yes.setChecked(false);
                txt_history_vomiting_no.setChecked(false);
                txt_scalp_hematoma_yes.setChecked(false);
                txt_scalp_hematoma_no.setChecked(false);
                txt_headache_yes.setChecked(false);
                txt_headache_no.setChecked(false);
                risk="High";
                calculate_text="Risk of invasive bacterial infection 8.1%. Full sepsis workup indicated (follow local practices, but generally includes pan-culture, empiric antibiotics, chest x-ray, and admission).";
                calculateFunction(risk,calculate_text);
            }
        });
        // "No" opens the scalp hematoma step and clears the result.
        txt_history_vomiting_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_history_vomiting_yes.setChecked(false);
                txt_history_vomiting_no.setChecked(true);
                scalp_hematoma_rel.setVisibility(View.VISIBLE);
                visibilityFunction();
            }
        });
        // "Yes" hides the last two steps, unchecks their answers and gives High.
        txt_history_vomiting_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_history_vomiting_yes.setChecked(true);
                txt_history_vomiting_no.setChecked(false);
                scalp_hematoma_rel.setVisibility(View.GONE);
                headache_rel.setVisibility(View.GONE);

                txt_scalp_hematoma_yes.setChecked(false);
                txt_scalp_hematoma_no.setChecked(false);
                txt_headache_yes.setChecked(false);
                txt_headache_no.setChecked(false);
                risk="High";
                calculate_text="Risk of invasive bacterial infection 8.1%. Full sepsis workup indicated (follow local practices, but generally includes pan-culture, empiric antibiotics, chest x-ray, and admission).";
                calculateFunction(risk,calculate_text);
            }
        });
        // "No" opens the final headache step and clears the result.
        txt_scalp_hematoma_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_scalp_hematoma_yes.setChecked(false);
                txt_scalp_hematoma_no.setChecked(true);
                headache_rel.setVisibility(View.VISIBLE);
                visibilityFunction();
            }
        });
        // "Yes" hides only the headache step, unchecks it and gives High.
        txt_scalp_hematoma_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_scalp_hematoma_yes.setChecked(true);
                txt_scalp_hematoma_no.setChecked(false);
                headache_rel.setVisibility(View.GONE);

                txt_headache_yes.setChecked(false);
                txt_headache_no.setChecked(false);
                risk="High";
                calculate_text="Risk of invasive bacterial infection 8.1%. Full sepsis workup indicated (follow local practices, but generally includes pan-culture, empiric antibiotics, chest x-ray, and admission).";
                calculateFunction(risk,calculate_text);

            }
        });
        // Reaching "no" here means every step was answered "no", which is the only path to Low,
        // 0.7%.
        txt_headache_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_headache_no.setChecked(true);
                txt_headache_yes.setChecked(false);
                risk="Low";
                calculate_text="Risk of invasive bacterial infection 0.7%. Full sepsis workup likely not necessary.";
                calculateFunction(risk,calculate_text);
            }
        });
        // For example, no, no, no, no and then yes here sets txt_result to "Intermediate", shows
        // txt_risk and writes the 3.4% advice.
        txt_headache_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_headache_no.setChecked(false);
                txt_headache_yes.setChecked(true);
                risk="Intermediate";
                calculate_text="Risk of invasive bacterial infection 3.4%. Full sepsis workup, including blood, urine, and CSF cultures, broad spectrum IV antibiotics, and admission MAY be indicated, especially if patient is 21-28 days old.";
                calculateFunction(risk,calculate_text);
            }
        });
        if (savedInstanceState != null) {
            // The answers are restored by their buttons; the steps they revealed and the result
            // they gave are put back here.
            clinical_sign_rel.setVisibility(savedInstanceState.getInt("clinical_sign_rel"));
            // getInt would default to 0, which is View.VISIBLE, but onSaveInstanceState always
            // writes all four keys.
            history_vomiting_rel.setVisibility(savedInstanceState.getInt("history_vomiting_rel"));
            scalp_hematoma_rel.setVisibility(savedInstanceState.getInt("scalp_hematoma_rel"));
            headache_rel.setVisibility(savedInstanceState.getInt("headache_rel"));
            risk = savedInstanceState.getString("risk");
            calculate_text = savedInstanceState.getString("calculate_text");
            // risk is null when no result was showing at save time, so the layout's own result
            // text stays.
            if (risk != null)
                calculateFunction(risk,calculate_text);
        }
        content = (FrameLayout) findViewById(R.id.content);
        // Inserted at index 0 so it sits beneath any other children already in the content frame.
        content.addView(rootView,0);

    }
    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves as in the parent.
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the raw View visibility constants so onCreate can pass them straight back to
        // setVisibility.
        outState.putInt("clinical_sign_rel", clinical_sign_rel.getVisibility());
        outState.putInt("history_vomiting_rel", history_vomiting_rel.getVisibility());
        outState.putInt("scalp_hematoma_rel", scalp_hematoma_rel.getVisibility());
        outState.putInt("headache_rel", headache_rel.getVisibility());
        // Saved only while a result is shown, since a later "no" hides it but keeps the fields.
        if (txt_risk.getVisibility() == View.VISIBLE) {
            outState.putString("risk", risk);
            outState.putString("calculate_text", calculate_text);
        }
    }

    /**
     * Home goes back through super.onBackPressed; the method returns false for every item,
     * including handled ones.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            case R.id.action_share:
                // Shares fixed subject and body strings as plain text through the system chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));

                break;
            case R.id.action_about:
                startActivity(new Intent(Febrile_Infants.this, About.class));
                break;

            case R.id.action_settings:
                startActivity(new Intent(Febrile_Infants.this, Settings.class));
                break;

            case R.id.action_send_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent intent = new Intent(Febrile_Infants.this, PostFeedback.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case R.id.action_rate:
                // The store link is opened only with a live connection; otherwise a short toast is
                // shown and nothing is launched.
                if (isNetworkAvailable()) {
                    // Goes through the inherited static startLink rather than startActivity
                    // directly, with a market: URI for the package id.
                    MainActivity.startLink(Febrile_Infants.this, new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + "com.galdalio")));
                } else {
                    Toast.makeText(
                            Febrile_Infants.this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return false;
    }
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // covers.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Bound to the looper of the thread that constructs the activity, where drawableCallback posts
     * its frames.
     */
    private final Handler handler = new Handler();
    /**
     * Redraws by setting the given drawable as the action bar background again and runs scheduled
     * frames on handler. postAtTime takes uptime milliseconds, the same clock Drawable uses for
     * "when".
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable again makes the action bar show its current frame.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes the runnable by identity, so only frames posted through this callback are
            // dropped.
            handler.removeCallbacks(what);
        }
    };
    /**
     * The layered background a transition would start from; onCreate builds it and then replaces
     * it with the new teal one.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque gray and becomes the teal action bar color in onCreate.
     */
    private int currentColor = 0xFF666666;

    /**
     * The parameters shadow the fields of the same name, so this only writes text; callers set the
     * fields first so the saved state matches the screen.
     */
    public void calculateFunction(String risk,String calculate_text){
        txt_result.setText(risk);
        // Showing txt_risk also marks a result as present for onSaveInstanceState.
        txt_risk.setVisibility(View.VISIBLE);
        txt_calculate.setText(calculate_text);
    }

    /**
     * Puts back the placeholder and hides txt_risk, which stops onSaveInstanceState from storing
     * the now stale risk fields.
     */
    public void visibilityFunction(){
        txt_result.setText("Result:");
        txt_risk.setVisibility(View.GONE);
        txt_calculate.setText("Please fill out required fields.");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent menu is built first; then the search item is hidden when the launching intent
        // carried "frmsrch" equal to "y".
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String temp = extras.getString("frmsrch");
            if (temp != null) {
                if (temp.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }
        // Returning true lets the menu be shown.
        return true;
    }
}
