/*
 * Looks up an estimated mean liver span for a chosen age and gender and shows it as text. onCreate
 * marks an in-app notification read, wires the navigation drawer, colours the status bar and
 * animates the action bar background. It then inflates the form, attaches listeners and adds the
 * form to the inherited content frame. The gender radio group writes the shared gender field, and
 * the result button reads that field together with the age spinner's position to pick a value from
 * one of two fixed tables. Options menu handling covers back, share, about, settings, feedback and
 * rating.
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

/**
 * The drawer toggle, banner and search menu item used here come from its superclasses, and the
 * form goes into their R.id.content frame instead of being set with setContentView.
 */
public class Liver_span extends MainActivity {
    public static final String TAG = "Liver_span";

    public static Liver_span newInstance() {
        return new Liver_span();
    }

    FrameLayout content;
    View rootView;
    /**
     * Holds the text of the checked gender radio button. It is compared case-insensitively with
     * "male", so any other text selects the second table.
     */
    String gender;
    RelativeLayout layout_reference;

    /**
     * Built with the no-argument constructor on the thread creating the activity, so runnables
     * posted through drawableCallback run on that thread's looper.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Opaque gray start colour for the action bar transition; onCreate overwrites it with the teal
     * target.
     */
    private int currentColor = 0xFF666666;
    private Spinner spinner1, spinner2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the "C89" entry with "1" and closes the adapter before any UI setup; the same
        // "C89" key is passed to menuRun when the drawer opens.
        NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
        notificationsInAppDBAdapter.Open();
        notificationsInAppDBAdapter.updateNotificationMenuRead("C89", "1");
        notificationsInAppDBAdapter.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only onDrawerOpened is overridden, so each opening of the drawer calls menuRun(3, "C89",
        // true) while other drawer events keep the toggle's default handling.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C89", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator disabled, the home button shows the up arrow enabled below,
        // and onOptionsItemSelected treats its press as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is off, so both flags are changed before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // first drawbale
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        // Each background layers a solid colour under the actionbar_bottom drawable; this first
        // one uses the gray 0xFF666666.
        Drawable drawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable1, drawable1});

        //second drawable
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable drawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Same layering with the teal #FF097679, which becomes the end state of the transition.
        final LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, drawable2});

        // set first drawbale then change to second drawbale
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // animation
        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});

        // The TransitionDrawable replaces the plain teal background set just before, cross-fading
        // from the gray layer to the teal one.
        getSupportActionBar().setBackgroundDrawable(td);

        // A 20 ms fade makes the colour change nearly instant.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeping the teal layer as oldBackground means any later transition would start from the
        // colour now shown.
        oldBackground = newBackground;

        setBanner("MCI");
        getSupportActionBar().setTitle("Estimated Mean Liver Span");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be inserted into the content frame at the end of
        // onCreate; until then its views must be found through rootView, not the activity.
        rootView = inflater.inflate(R.layout.lactate_dehydrogenase, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference area opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Liver_span.this, CalcRefrence.class);
                startActivity(intent);
            }
        });

        // Declared final, like txt_result, so the click listener can read the selection and write
        // the result.
        final Spinner age_spinner = (Spinner) rootView.findViewById(R.id.age_spinner);
        Button btnResult = (Button) rootView.findViewById(R.id.btn_result);
        RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
        RadioButton radioFemale = (RadioButton) rootView.findViewById(R.id.radioFemale);
        RadioGroup r_group = (RadioGroup) rootView.findViewById(R.id.radioGender);

        final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);

        // The position in this list is the table key: 0 is the prompt and positions 1 to 14 match
        // the branches in the result listener, so reordering or adding ages means changing both
        // tables too.
        String[] ageL = new String[]{"---Select Age---", "0.5 (6 Months)", "1 year", "2 years", "3 years", "4 years", "5 years",
                "6 years", "8 years", "10 years", "12 years", "14 years", "16 years", "18 years", "20 years"};

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, ageL);
        // Specify the layout to use when the list of choices appears

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        age_spinner.setAdapter(adapter);

        // Default used until the user checks a radio button, because the change listener fires
        // only on a change; until then the male table applies.
        gender = "male";

        r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looked up through the activity, which works because rootView is added to the
                // content frame before the user can tap anything.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                gender = rb.getText().toString();
            }
        });


        btnResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the previous result so a prompt for position 0 leaves no stale value on
                // screen.
                txt_result.setText("");

                // For example, with gender "Male" and "2 years" selected (position 3) the text
                // becomes 3.5cm; with any other gender text the same position gives 3.6cm.
                if (gender.toLowerCase().equals("male")) {
                    // Position 0 is the placeholder, so a toast asks for an age and no value is
                    // shown.
                    if (age_spinner.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
                        txt_result.setText("");
                    } else if (age_spinner.getSelectedItemPosition() == 1) {
                        txt_result.setText("Estimated mean liver span:  2.4cm");
                    } else if (age_spinner.getSelectedItemPosition() == 2) {
                        txt_result.setText("Estimated mean liver span:  2.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 3) {
                        txt_result.setText("Estimated mean liver span:  3.5cm");
                    } else if (age_spinner.getSelectedItemPosition() == 4) {
                        txt_result.setText("Estimated mean liver span:  4.0cm");
                    } else if (age_spinner.getSelectedItemPosition() == 5) {
                        txt_result.setText("Estimated mean liver span:  4.4cm");
                    } else if (age_spinner.getSelectedItemPosition() == 6) {
                        txt_result.setText("Estimated mean liver span:  4.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 7) {
                        txt_result.setText("Estimated mean liver span:  5.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 8) {
                        txt_result.setText("Estimated mean liver span:  5.6cm");
                    } else if (age_spinner.getSelectedItemPosition() == 9) {
                        txt_result.setText("Estimated mean liver span:  6.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 10) {
                        txt_result.setText("Estimated mean liver span:  6.5cm");
                    } else if (age_spinner.getSelectedItemPosition() == 11) {
                        txt_result.setText("Estimated mean liver span:  6.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 12) {
                        txt_result.setText("Estimated mean liver span:  7.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 13) {
                        txt_result.setText("Estimated mean liver span:  7.4cm");
                    } else if (age_spinner.getSelectedItemPosition() == 14) {
                        txt_result.setText("Estimated mean liver span:  7.7cm");
                    }
                } else {
                    // Reached for any gender text other than "male", using the second table with
                    // the same positions.
                    if (age_spinner.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
                        txt_result.setText("");
                    } else if (age_spinner.getSelectedItemPosition() == 1) {
                        txt_result.setText("Estimated mean liver span:  2.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 2) {
                        txt_result.setText("Estimated mean liver span:  3.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 3) {
                        txt_result.setText("Estimated mean liver span:  3.6cm");
                    } else if (age_spinner.getSelectedItemPosition() == 4) {
                        txt_result.setText("Estimated mean liver span:  4.0cm");
                    } else if (age_spinner.getSelectedItemPosition() == 5) {
                        txt_result.setText("Estimated mean liver span:  4.3cm");
                    } else if (age_spinner.getSelectedItemPosition() == 6) {
                        txt_result.setText("Estimated mean liver span:  4.5cm");
                    } else if (age_spinner.getSelectedItemPosition() == 7) {
                        txt_result.setText("Estimated mean liver span:  4.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 8) {
                        txt_result.setText("Estimated mean liver span:  5.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 9) {
                        txt_result.setText("Estimated mean liver span:  5.4cm");
                    } else if (age_spinner.getSelectedItemPosition() == 10) {
                        txt_result.setText("Estimated mean liver span:  5.6cm");
                    } else if (age_spinner.getSelectedItemPosition() == 11) {
                        txt_result.setText("Estimated mean liver span:  5.8cm");
                    } else if (age_spinner.getSelectedItemPosition() == 12) {
                        txt_result.setText("Estimated mean liver span:  6.0cm");
                    } else if (age_spinner.getSelectedItemPosition() == 13) {
                        txt_result.setText("Estimated mean liver span:  6.1cm");
                    } else if (age_spinner.getSelectedItemPosition() == 14) {
                        txt_result.setText("Estimated mean liver span:  6.3cm");
                    }
                }

            }
        });

        // Adding at index 0 places the form beneath any children the content frame already holds.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns false after every branch, including the ones it handles.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home (up) button acts as back.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares a plain-text subject and body through a chooser, so the user picks the app
            // that receives them.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(this, About.class);
            startActivity(i);

        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);

        } else if (id == R.id.action_send_feedback) {
            // The title extra travels in a Bundle that putExtras copies into the intent.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.action_rate) {
            // The store link opens only when isNetworkAvailable reports a connected network;
            // otherwise a toast explains why nothing happens.
            if (isNetworkAvailable())
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            else
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();

        }

        return false;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The super call builds the menu first. If the launching intent carries extra "frmsrch"
        // equal to "y", the search item is then hidden; missing extras or any other value leave
        // the menu as built.
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("frmsrch");
            if (value != null && value.equals("y"))
                menuSearch.setVisible(false);
        }
        return true;
    }

    /**
     * Forwards drawable events so an animated drawable can redraw the action bar: invalidation
     * reapplies it as the background, and frame scheduling goes through the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable frame times are in uptime milliseconds, the same clock postAtTime uses.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removing the pending runnable stops further frames for that drawable.
            handler.removeCallbacks(what);
        }
    };

}
