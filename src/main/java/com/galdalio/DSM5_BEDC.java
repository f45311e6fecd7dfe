/*
 * A screen that checks the DSM-5 binge eating disorder criteria using checkboxes and an
 * episode-count field, and shows the verdict as HTML text. onCreate styles the action bar and
 * inflates the form into the inherited content frame. It then wires each checkbox and the text
 * field so that every change re-runs calculateResult. calculateResult derives the group checkboxes
 * from their sub-items, decides whether all criteria are met, and maps the weekly episode count to
 * a severity label. The options menu and back handling mostly hand off to other activities or to
 * the superclass.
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

public class DSM5_BEDC extends MainActivity {
    View rootView;
    /**
     * chk1 and chk2 are group boxes whose checked state calculateResult recomputes from their
     * sub-items (chk11–chk12 and chk21–chk25); chk3 to chk5 stand alone.
     */
    CheckBox chk1, chk11, chk12;
    CheckBox chk2, chk21, chk22, chk23, chk24, chk25;
    CheckBox chk3, chk4, chk5;
    EditText ed_episodes;
    TextView txt_result;
    FrameLayout content;
    RelativeLayout relative, layout_reference;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting colour of the action-bar fade; onCreate overwrites it with the target colour once
     * the starting layer is built.
     */
    private int currentColor = 0xFF666666;
    String severity = "";
    int i = 0;
    /**
     * Mirror the sub-items of group two as 0 or 1, so that calculateResult can count how many are
     * checked by adding them; only the chk21–chk25 listeners update them.
     */
    int chk21_int = 0, chk22_int = 0, chk23_int = 0, chk24_int = 0, chk25_int = 0;
    public static final String TAG = "DSM5_BEDC";

    /**
     * Sends redraws to the action bar background and schedules or cancels animation frames on the
     * activity's handler.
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

    public static DSM5_BEDC newInstance() {
        DSM5_BEDC fragment = new DSM5_BEDC();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the in-app notification keyed "C179" as read each time this screen is created,
        // opening and closing the adapter around the single update.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C179", "1");
        notificationsInAppDBAdapter.close();

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle only reacts to the drawer opening, passing this screen's key "C179" to
        // menuRun; its drawer icon is turned off just below.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C179", true);

            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window. addFlags(WindowManager.LayoutParams. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The action bar background is built as a colour layer over the actionbar_bottom drawable.
        // The starting layer uses currentColor before the reassignment, and the target layer uses
        // the parsed colour after it.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{ oldColorDrawable, oldBottomDrawable });
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{ newColorDrawable,newBottomDrawable });
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Fades from the old layered background to the new one over 20 ms. This replaces the plain
        // newBackground set just above it.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{ oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished background so that a later fade would start from the colour now
        // showing.
        oldBackground = newBackground;
        setBanner("MCI");

        getSupportActionBar().setTitle("DSM-5 Binge Eating Disorder Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added to the activity's content frame at the end of
        // onCreate. Every view lookup below goes through rootView, not the activity.
        rootView = inflater.inflate(R.layout.dsm5_bedc, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DSM5_BEDC.this, CalcRefrence.class);
                startActivity(intent);
            }
        });
        chk1 = (CheckBox) rootView.findViewById(R.id.dsm5bedc_opt1);
        chk11 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt1_opt1);
        chk12 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt1_opt2);

        chk2 = (CheckBox) rootView.findViewById(R.id.dsm5bedc_opt2);
        chk21 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt2_opt1);
        chk22 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt2_opt2);
        chk23 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt2_opt3);
        chk24 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt2_opt4);
        chk25 = (CheckBox) rootView.findViewById(R.id.dsm5bedcopt2_opt5);

        chk3 = (CheckBox) rootView.findViewById(R.id.dsm5bedc_opt3);
        chk4 = (CheckBox) rootView.findViewById(R.id.dsm5bedc_opt4);
        chk5 = (CheckBox) rootView.findViewById(R.id.dsm5bedc_opt5);

        txt_result = (TextView) rootView.findViewById(R.id.dsm5bedc_result);
        relative = (RelativeLayout) rootView.findViewById(R.id.relative);

        ed_episodes = (EditText) rootView.findViewById(R.id.ed_episodes);

        // The first evaluation must come after every view lookup, because calculateResult reads
        // all the checkboxes, the result text and the layout. It also runs before any listener is
        // attached, so its setChecked calls on chk1 and chk2 trigger nothing.
        calculateResult();

        // Any edit to the episode count re-runs the evaluation so the severity line follows the
        // typed number.
        ed_episodes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the group box checks both sub-items, and each of them re-runs
                // calculateResult through its own listener.
                if (chk1.isChecked()) {
                    chk11.setChecked(true);
                    chk12.setChecked(true);
                } else {
                    // Sub-items are cleared only when both are checked, so a user can untick the
                    // group box to clear the pair. When calculateResult unticks chk1 because only
                    // one sub-item was cleared, the other one keeps its state.
                    if (chk11.isChecked() && chk12.isChecked()) {
                        chk11.setChecked(false);
                        chk12.setChecked(false);
                    }
                }
                calculateResult();
            }
        });

        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });
        chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });

        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk2.isChecked()) {
                    chk21.setChecked(true);
                    chk22.setChecked(true);
                    chk23.setChecked(true);
                    chk24.setChecked(true);
                    chk25.setChecked(true);
                } else {
                    // Same rule as group one: both sub-items are cleared only when all five were
                    // checked, so a partial selection survives calculateResult unticking chk2.
                    if (chk21.isChecked() && chk22.isChecked() && chk23.isChecked() && chk24.isChecked() && chk25.isChecked()) {
                        chk21.setChecked(false);
                        chk22.setChecked(false);
                        chk23.setChecked(false);
                        chk24.setChecked(false);
                        chk25.setChecked(false);
                    }
                }
                calculateResult();
            }
        });
        // Each of the five listeners keeps its chkNN_int counter in step with the box before
        // re-evaluating. Setting the boxes from the chk2 listener also runs these, so the counters
        // stay correct.
        chk21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk21.isChecked()) {
                    chk21_int = 1;
                } else {
                    chk21_int = 0;
                }
                calculateResult();
            }
        });
        chk22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk22.isChecked()) {
                    chk22_int = 1;
                } else {
                    chk22_int = 0;
                }
                calculateResult();
            }
        });
        chk23.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk23.isChecked()) {
                    chk23_int = 1;
                } else {
                    chk23_int = 0;
                }
                calculateResult();
            }
        });
        chk24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk24.isChecked()) {
                    chk24_int = 1;
                } else {
                    chk24_int = 0;
                }
                calculateResult();
            }
        });
        chk25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chk25.isChecked()) {
                    chk25_int = 1;
                } else {
                    chk25_int = 0;
                }
                calculateResult();
            }
        });
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });
        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });
        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                calculateResult();
            }
        });

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the form as the first child of the content frame.
        content.addView(rootView, 0);

    }


    /*Function to calculate the result*/
    public void calculateResult() {
        // The group boxes are never read straight from the user's tap; they are overwritten here
        // from their sub-items, so chk1 ends up checked only when both chk11 and chk12 are.
        if (chk11.isChecked() && chk12.isChecked()) {
            chk1.setChecked(true);
        } else {
            chk1.setChecked(false);
        }

        if (chk21.isChecked() && chk22.isChecked() && chk23.isChecked() && chk24.isChecked() && chk25.isChecked()) {
            chk2.setChecked(true);
        } else {
            chk2.setChecked(false);
        }

        // Counts the checked sub-items of group two. For example, chk21, chk23 and chk25 checked
        // gives 1+0+1+0+1 = 3, which satisfies the group even though chk2 itself stays unchecked.
        int chk2_sum = chk21_int + chk22_int + chk23_int + chk24_int + chk25_int;
        // All criteria are met when group one is complete, group two has all five or at least
        // three items, and chk3, chk4 and chk5 are all checked.
        if (chk1.isChecked() && (chk2.isChecked() || chk2_sum >= 3) && chk3.isChecked() && chk4.isChecked() && chk5.isChecked()) {
            relative.setVisibility(View.VISIBLE);
            // An empty field still reports the criteria as met but shows no severity line.
            if (ed_episodes.getText().length() != 0) {
                int episodes;
                try {
                    // Text that cannot be parsed, such as a lone minus sign or a number beyond int
                    // range, falls back to 0. That value lands in the final else branch below.
                    episodes = Integer.parseInt(ed_episodes.getText().toString());
                } catch (NumberFormatException e) {
                    episodes = 0;
                }

                // Severity bands by episode count: 1–3 Mild, 4–7 Moderate, 8–13 Severe, 14 or more
                // Extreme. For example, "10" fails the first two ranges and sets Severe.
                if (episodes >= 1 && episodes <= 3) {
                    severity = "Mild";
                    String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                        + "Diagnosis: <b>Binge Eating Disorder.</b><br></br>"
                        + "Current severity: <b>" + severity + "</b>";
                    txt_result.setText(Html.fromHtml(result));
                } else if (episodes >= 4 && episodes <= 7) {
                    severity = "Moderate";
                    String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                        + "Diagnosis: <b>Binge Eating Disorder.</b><br></br>"
                        + "Current severity: <b>" + severity + "</b>";
                    txt_result.setText(Html.fromHtml(result));
                } else if (episodes >= 8 && episodes <= 13) {
                    severity = "Severe";
                    String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                        + "Diagnosis: <b>Binge Eating Disorder.</b><br></br>"
                        + "Current severity: <b>" + severity + "</b>";
                    txt_result.setText(Html.fromHtml(result));
                } else if (episodes >= 14) {
                    severity = "Extreme";
                    String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                        + "Diagnosis: <b>Binge Eating Disorder.</b><br></br>"
                        + "Current severity: <b>" + severity + "</b>";
                    txt_result.setText(Html.fromHtml(result));
                } else {
                    // Counts of 0 or below, and unparsable input, clear severity and omit the
                    // severity line. A toast then asks for a value of at least 1.
                    severity = "";
                    String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                        + "Diagnosis: <b>Binge Eating Disorder.</b>";
                    txt_result.setText(Html.fromHtml(result));
                    Toast.makeText(this, "Enter numeric value greater than or equal to 1.", Toast.LENGTH_SHORT).show();
                }
            } else {
                String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>"
                    + "Diagnosis: <b>Binge Eating Disorder.</b>";
                txt_result.setText(Html.fromHtml(result));
            }
        } else {
            // When criteria are not met, the episode section is hidden and its text cleared.
            // Clearing fires the TextWatcher, which calls this method again; on that pass the
            // field is already empty, so the length check stops another setText and the recursion
            // ends.
            relative.setVisibility(View.GONE);
            txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
            if (ed_episodes.getText().length() != 0) {
                ed_episodes.setText("");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_rate:
                // The store link is opened only when isNetworkAvailable reports a connected active
                // network; otherwise a toast explains why nothing happened.
                if (isNetworkAvailable()) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.galdalio"));
                    // The market URI intent is launched through MainActivity.startLink rather than
                    // startActivity directly.
                    MainActivity.startLink(this, intent);
                } else {
                    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_settings:
                Intent intent2 = new Intent(this, Settings.class);
                startActivity(intent2);
                break;
            case R.id.action_about:
                Intent intent1 = new Intent(this, About.class);
                startActivity(intent1);
                break;
            case R.id.action_share:
                Intent in = new Intent(Intent.ACTION_SEND);
                in.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                in.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                in.setType("text/plain");
                startActivity(Intent.createChooser(in, "Share This"));
                break;
            case R.id.action_send_feedback:

                // PostFeedback receives its screen title through the "title" extra.
                Bundle b = new Bundle();
                b.putString("title", "Send Feedback");
                Intent postFeedbackIntent = new Intent(DSM5_BEDC.this, PostFeedback.class);
                postFeedbackIntent.putExtras(b);
                startActivity(postFeedbackIntent);
                break;
            // The up arrow, turned on in onCreate, behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
        }
        // Every branch, including the handled ones, ends by returning false.
        return false;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo can return null when no network is active, which the return
        // expression below treats as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
        super.onCreateOptionsMenu(menu);

        // The search menu item is hidden only when the launching intent carries the extra frmsrch
        // equal to "y". Missing extras, a missing key or any other value leave it as the
        // superclass set it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String frmSrch = extras.getString("frmsrch");
            if (frmSrch != null && frmSrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        // Returning true keeps the menu built by the superclass shown.
        return true;
    }
}
