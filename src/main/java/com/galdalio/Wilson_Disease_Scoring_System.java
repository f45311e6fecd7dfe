/*
 * Runs a seven-item diagnostic score calculator as an activity screen built on the inherited main
 * layout. onCreate marks a notification entry read, wires the drawer toggle, recolours the status
 * bar and action bar, then inflates the calculator layout and fills seven spinners with option
 * labels. Each spinner listener turns the selected position into points, stores them in its own
 * int field, and calls calculateFuntion. calculateFuntion sums all seven fields and writes the
 * score and a verdict into two text views. The options menu routes to share, about, settings,
 * feedback and store-rating screens, and the rating item first checks connectivity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members inherited from MainActivity, including mDrawerToggle, menuRun, setBanner,
 * menuSearch and startLink, so those must stay accessible to subclasses.
 */
public class Wilson_Disease_Scoring_System extends MainActivity {

    public static final String TAG = "Wilson_Disease_Scoring_System";
    /**
     * Builds an instance with the plain constructor, which does not run onCreate, so every view
     * field stays null until the framework starts the activity.
     */
    public static Wilson_Disease_Scoring_System newInstance() {
        return new Wilson_Disease_Scoring_System();
    }

    /**
     * Holds the inflated calculator layout; views are looked up through it because it is attached
     * to the window only at the end of onCreate.
     */
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    /**
     * Each spinner feeds exactly one of the score fields below through its own selection listener.
     */
    Spinner ring_spinner, symptoms_spinner, serum_spinner, anemia_spinner, liver_spinner, urinary_spinner, mutation_spinner;
    TextView txt_result, txt_score;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the in-app notification store, marks the entry keyed C143 as read, and closes it
        // before any UI work begins.
        NotificationsInAppDBAdapter NotiDb = new NotificationsInAppDBAdapter(this);
        NotiDb.Open();
        NotiDb.updateNotificationMenuRead("C143", "1");
        NotiDb.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the inherited menuRun with the same C143 key used for the read
        // mark above.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C143",true);
            }
        };


        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the action bar shows the up arrow instead, and
        // onOptionsItemSelected handles that arrow as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        final Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flag changes must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Field initializers run before onCreate, so this old layer uses the initial currentColor;
        // it must be built before currentColor is reassigned on the next lines.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld =new LayerDrawable(new Drawable[] {colorDrawable2, bottomDrawable2});


        getSupportActionBar().setBackgroundDrawable(ld);
        // Fades from the old layer pair to the new one over 20 ms; the earlier
        // setBackgroundDrawable(ld) is replaced by this transition right away.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {  oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Remembering the new background lets any later transition start from the colour now
        // shown.
        oldBackground = ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("Wilsons Disease Scoring System (Leipzig Score)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false; it is added to the content frame only
        // after every listener is wired.
        rootView = inflater.inflate(R.layout.wilson_disease_scoring_system, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // The reference screen receives its title and a full HTML page through the calcname and
        // reftext extras, so CalcRefrence must read those exact keys.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_reference = "<html><head><meta name=\"viewport\" content=\"width=device-width; " +
                        "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
                        "<span style='font-size:15px;font-weight:bold;'>References</span><br />" +
                        "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
                        "<li>European Association for Study of Liver. EASL Clinical Practice Guidelines: " +
                        "Wilson’s disease. J Hepatol. 2012 Mar;56(3):671-85. PMID: 22340672.</li>" +
                        "</ul>";

                str_reference = str_reference + "<br />";
                str_reference = str_reference + "</body></html>";

                Intent intent = new Intent(Wilson_Disease_Scoring_System.this, CalcRefrence.class);
                intent.putExtra("calcname", "Wilsons Disease Scoring System (Leipzig Score)");
                intent.putExtra("reftext", str_reference);
                startActivity(intent);
            }
        });

        ring_spinner = (Spinner) rootView.findViewById(R.id.ring_spinner);
        symptoms_spinner = (Spinner) rootView.findViewById(R.id.symptoms_spinner);
        serum_spinner = (Spinner) rootView.findViewById(R.id.serum_spinner);
        anemia_spinner = (Spinner) rootView.findViewById(R.id.anemia_spinner);
        liver_spinner = (Spinner) rootView.findViewById(R.id.liver_spinner);
        urinary_spinner = (Spinner) rootView.findViewById(R.id.urinary_spinner);
        mutation_spinner = (Spinner) rootView.findViewById(R.id.mutation_spinner);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_score = (TextView) rootView.findViewById(R.id.txt_score);

        // The position of each label decides its points in the listeners below, so reordering or
        // inserting labels changes the score. The anemia spinner reuses the two ring labels.
        String[] ring_arr = {"Absent", "Present"};
        String[] symptoms_arr = {"Absent", "Mild", "Severe"};
        String[] serum_arr = {"Normal(>0.2g/L)", "0.1-0.2g/L", "<0.1g/L"};
        String[] mutation_arr = {"No Mutations", "On 1 chromosome\nDetected", "On Both chromosome\nDetected"};
        String[] liver_arr = {"Normal(<0.8umol/g)", "0.8-4umol/g", ">5x ULN(>4umol/g)", "Rhodanine-positive\ngranules"};
        String[] urinary_arr = {"Normal", "1-2x ULN", ">2x ULN", "Normal,but >5x ULN\nafter d-penicillamine"};

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ring_arr);
        ring_spinner.setAdapter(adapter1);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, symptoms_arr);
        symptoms_spinner.setAdapter(adapter2);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, serum_arr);
        serum_spinner.setAdapter(adapter3);

        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ring_arr);
        anemia_spinner.setAdapter(adapter4);

        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, liver_arr);
        liver_spinner.setAdapter(adapter5);

        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, urinary_arr);
        urinary_spinner.setAdapter(adapter6);

        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mutation_arr);
        mutation_spinner.setAdapter(adapter7);

        // All fields start at 0, so the first pass shows a total of 0 and the very-unlikely
        // verdict before the user picks anything.
        calculateFuntion();

        ring_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = ring_spinner.getItemAtPosition(pos).toString();
                // Ring present scores 2 and absent scores 0.
                if (pos == 0) {
                    ring = 0;
                } else if (pos == 1) {
                    ring = 2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        symptoms_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = symptoms_spinner.getItemAtPosition(pos).toString();
                // Symptom points equal the position: absent 0, mild 1, severe 2.
                if (pos == 0) {
                    symptoms = 0;
                } else if (pos == 1) {
                    symptoms = 1;
                } else if (pos == 2) {
                    symptoms = 2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        serum_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = serum_spinner.getItemAtPosition(pos).toString();
                // Serum points also equal the position, so below 0.1 g/L scores 2.
                if (pos == 0) {
                    serum = 0;
                } else if (pos == 1) {
                    serum = 1;
                } else if (pos == 2) {
                    serum = 2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        anemia_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = anemia_spinner.getItemAtPosition(pos).toString();
                // Present scores 1 and absent scores 0.
                if (pos == 0) {
                    anemia = 0;
                } else if (pos == 1) {
                    anemia = 1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        liver_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = liver_spinner.getItemAtPosition(pos).toString();
                // Liver points are not monotonic in position: normal subtracts 1, the middle range
                // adds 1, above 5x ULN adds 2, and the granule option adds 1. For example, with
                // every other item at its first option the total is -1.
                if (pos == 0) {
                    liver = -1;
                } else if (pos == 1) {
                    liver = 1;
                } else if (pos == 2) {
                    liver = 2;
                } else if (pos == 3) {
                    liver = 1;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        urinary_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = urinary_spinner.getItemAtPosition(pos).toString();
                // The last two positions both score 2, so above 2x ULN and the post-challenge
                // option weigh the same.
                if (pos == 0) {
                    urinary = 0;
                } else if (pos == 1) {
                    urinary = 1;
                } else if (pos == 2) {
                    urinary = 2;
                } else if (pos == 3) {
                    urinary = 2;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mutation_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = mutation_spinner.getItemAtPosition(pos).toString();
                // Mutations on both chromosomes score 4, which on its own reaches the
                // diagnosis-established threshold; one chromosome scores 1.
                if (pos == 0) {
                    mutation = 0;
                } else if (pos == 1) {
                    mutation = 1;
                } else if (pos == 2) {
                    mutation = 4;
                }
                calculateFuntion();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The content frame comes from the inherited activity layout, and the calculator is
        // inserted at index 0 beneath any existing children.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Created on the main thread, so runnables scheduled through drawableCallback run on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    /**
     * Redraw requests re-set the drawable as the action bar background. Frame scheduling goes to
     * the handler, whose postAtTime takes the same uptime-based timestamps that Drawable passes.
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
    private Drawable oldBackground = null;
    private int currentColor = 0xff666666;

    /**
     * Each field holds the points for one spinner's current choice. Only its listener writes it,
     * and calculateFuntion reads all seven.
     */
    int ring = 0, symptoms = 0, serum = 0, anemia = 0, liver = 0, urinary = 0, mutation = 0;

    /**
     * The total is the plain sum of the seven fields. A total of 2 or less reads very unlikely, 3
     * reads possible with more tests, and 4 or more reads established. For example, ring present
     * (2), serum below 0.1 g/L (2) and normal liver (-1) give 3, the possible verdict. A total of
     * -1 gets a trailing period after points.
     */
    public void calculateFuntion() {
        int Total = ring + symptoms + serum + anemia + liver + urinary + mutation;

        Log.d("score", String.valueOf(Total));
        if (Total <= 2) {
            if(Total == -1){
                txt_result.setText("Diagnosis very unlikely");
                txt_score.setText("Wilson’s Disease Score: " + String.valueOf(Total) + " points.");
            }else {
                txt_score.setText("Wilson’s Disease Score: " + String.valueOf(Total) + " points");
                txt_result.setText("Diagnosis very unlikely");
            }

        } else if (Total == 3) {
            txt_score.setText("Wilson’s Disease Score: " + String.valueOf(Total) + " points");
            txt_result.setText("Diagnosis possible, more tests needed");
        } else if (Total >= 4) {
            txt_score.setText("Wilson’s Disease Score: " + String.valueOf(Total) + " points");
            txt_result.setText("Diagnosis established");
        }else {
            txt_score.setText("Wilson’s Disease Score: " + String.valueOf(Total) + " points");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        int itemId = item.getItemId();
        // Up in the action bar behaves exactly like the back key.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        } else if (itemId == R.id.action_share) {
            // Sends a plain-text share whose subject and body come from string resources, letting
            // the user pick the target app through a chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (itemId == R.id.action_about) {
            startActivity(new Intent(this, com.galdalio.About.class));
        } else if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, com.galdalio.Settings.class));
        } else if (itemId == R.id.action_send_feedback) {
            String dbTitle = "Send Feedback";
            // The feedback screen gets its title through the title key in a bundle.
            Bundle bdl = new Bundle();
            bdl.putString("title", dbTitle);
            Intent dbIntent = new Intent(this, PostFeedback.class);
            dbIntent.putExtras(bdl);
            startActivity(dbIntent);
        } else if (itemId == R.id.action_rate) {
            // Without a connected network, the store link is never attempted and only a short
            // toast is shown.
            if (isNetworkAvailable()) {
                // Opens the store listing through a market: URI; startLink says so where no
                // activity handles that scheme.
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no default network exists, which the null check
        // below covers.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited menu is built first, so menuSearch exists before it is hidden when the
        // screen was opened with the frmsrch extra set to y.
        super.onCreateOptionsMenu(menu);
        Bundle bdl = getIntent().getExtras();
        if (bdl != null) {
            String frmsrch = bdl.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

}
