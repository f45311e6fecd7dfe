/*
 * Screen that computes cerebral perfusion pressure as MAP minus ICP, built on MainActivity's
 * drawer, action bar and content frame. onCreate marks a notification entry read, sets up the
 * drawer toggle and fades the action bar from its previous colour, then inflates the calculator
 * layout and looks up its views. It wires listeners through textboxes() and calculate(), and these
 * must run after that lookup because both dereference the view fields. The text watchers clear
 * out-of-range input as it is typed, and the button shows the difference with a message for its
 * range. The options menu launches share, about, settings, feedback and store screens.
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

public class cerebral_perfusion extends MainActivity {


    public static cerebral_perfusion newInstance() {
        cerebral_perfusion fragment = new cerebral_perfusion();
        return fragment;
    }

    public static final String TAG = "cerebral_perfusion";
    /**
     * Holds the inflated calculator layout. Every input and result view is found inside it, not in
     * the activity's own layout, until it is added to content at the end of onCreate.
     */
    View rootView;

    EditText  map,icp;
    Button calculate;
    RelativeLayout layout_reference;
    TextView result2,result3,marp,intr;
    FrameLayout content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the menu notification keyed "C209" as read with "1", opening the adapter before
        // the single update and closing it right after.
        NotificationsInAppDBAdapter inAppEntry = new NotificationsInAppDBAdapter(this);
        inAppEntry.Open();
        inAppEntry.updateNotificationMenuRead("C209", "1");
        inAppEntry.close();
        DrawerLayout dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's one override calls menuRun(3, "C209", true) each time the drawer opens. The
        // indicator is then disabled, so the home button acts as Up, which onOptionsItemSelected
        // handles.
        mDrawerToggle = new ActionBarDrawerToggle(this, dl, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View view) {
                menuRun(3, "C209", true);
            }
        };
        dl.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        final Window window = this.getWindow();
        // Both flag changes are needed, or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Built before currentColor is reassigned below, so this layer still uses the field's
        // initial value and becomes the start of the fade.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, oldBottomDrawable});

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        // This background is replaced at once by td; ld survives only as td's second layer and as
        // oldBackground.
        getSupportActionBar().setBackgroundDrawable(ld);

        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground, ld
        });

        getSupportActionBar().setBackgroundDrawable(td);

        // Fades from the old layer to ld over 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the new layer so that any later fade starts from this colour rather than the
        // initial one.
        oldBackground = ld;

        setBanner("MCI");

        getSupportActionBar().setTitle("Cerebral Perfusion Pressure");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//This line shows Back Button in ActionBar
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied. The view is
        // attached by hand to content at index 0, below any other children there.
        rootView = inflater.inflate(R.layout.activity_cerebral_perfusion, null, false);

        layout_reference  = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        layout_reference.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a small HTML page and passes it with the calculator name as the
                // "calcname" and "reftext" extras to CalcRefrence.
                String refernceTxt = "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head>"
                        + "<body>"

                        + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Steiner LA, Andrews PJ. Monitoring the injured brain: ICP and CBF. Br J Anaesth. 2006;97(1):26-38.</li></ul>"
                        + "</body></html>";

                Intent i = new Intent(cerebral_perfusion.this, CalcRefrence.class);
                i.putExtra("calcname", "Cerebral Perfusion Pressure");
                i.putExtra("reftext", refernceTxt);
                startActivity(i);
            }
        });
        map = (EditText) rootView.findViewById(R.id.map);
        icp = (EditText) rootView.findViewById(R.id.icp);
        calculate  = (Button) rootView.findViewById(R.id.calculate);
        marp= (TextView) rootView.findViewById(R.id.marp);
        intr= (TextView) rootView.findViewById(R.id.intr);

        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        map.setClickable(true);
        icp.setClickable(true);
        // Tapping the MAP label shows a toast and opens the arterial_pressure screen, while the
        // ICP label below only shows a toast.
        marp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Mean Arterial Pressure", Toast.LENGTH_SHORT)
                        .show();
                Intent intent = new Intent(cerebral_perfusion.this, arterial_pressure.class);
                startActivity(intent);
            }
        });
        intr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Intracranial Pressure", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        // Must stay after the lookups above, since both methods use map, icp and calculate
        // directly. content is found in the activity's layout, not in rootView.
        textboxes();
        calculate();
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * setCancelable(false) stops the back key and outside taps from dismissing the dialog, so the
     * BACK button is the only way to close it.
     */
    public void ShowAlert(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);// your activity (that extends AppCompatActivity) instead of getApplicationContext();
        alertDialog.setMessage(message);
        alertDialog.setTitle("Error");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("BACK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    public void textboxes() {


        map.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is skipped, which matters because setText("") below fires this
                // watcher again with empty text and the check ends that second call. Exactly 100
                // is kept, while "150" shows the toast and clears the field. A leading "." gets a
                // "0" prefix before parsing.
                String temp=map.getText().toString();
                if(!temp.equals("")){
                    if(temp.startsWith(".")){
                        temp="0"+temp;
                    }
                    if (Double.valueOf(temp) > 100){
                        Toast.makeText(getApplicationContext(), "Enter MAP value between 0-100", Toast.LENGTH_SHORT).show();
                        map.setText("");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        icp.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the MAP watcher, with a limit of 50: "50" is kept and "60" is
                // cleared.
                String temp=icp.getText().toString();
                if(!temp.equals("")){
                    if(temp.startsWith(".")){
                        temp="0"+temp;
                    }
                    if (Double.valueOf(temp) > 50){
                        Toast.makeText(getApplicationContext(), "Enter ICP value between 0-50", Toast.LENGTH_SHORT).show();
                        icp.setText("");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


    }
    public void calculate(){
        calculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String temp=map.getText().toString();
                String temp1=icp.getText().toString();
                // The calculation runs only when both fields have text. Otherwise the else branch
                // reports the missing field.
                if(!temp.equals("")&&!temp1.equals("")){

                    // A leading "." is padded at both ends and written back, so ".5" becomes
                    // "0.50". That setText fires the MAP watcher, which checks the new text
                    // against the limit again.
                    if(temp.startsWith(".")){
                        temp="0"+temp+"0";
                        map.setText(temp);
                    }
                    if(temp1.startsWith(".")){
                        temp1="0"+temp1+"0";
                        icp.setText(temp1);
                    }
                    Double StrtValue1= Double.valueOf((temp));
                    Double StrtValue2 = Double.valueOf((temp1));
                    // Example: MAP 90 and ICP 20 give 70.0, shown as "70.0 mmHg" because the
                    // string comes from Double's toString. With the watcher limits, the result
                    // ranges from -50 (MAP 0, ICP 50) to 100 (MAP 100, ICP 0).
                    Double GA =((StrtValue1 - StrtValue2) );
                    String id_explanation = "Cerebral Perfusion Pressure: "+GA+" mmHg";
                    result2.setText(id_explanation);
                    // The three tests split the number line with no gaps or overlap: below 60, 60
                    // through 70 inclusive, and above 70. Exactly one message is set, for example
                    // 59.5 gives low, 70.0 gives normal and 70.5 gives high.
                    if(GA<60){
                        result3.setText("Low CPP. Consider interventions to increase MAP or decrease ICP.");
                    }
                    if(GA>=60&&GA<=70) {
                        result3.setText("Within normal limits. Likely adequate perfusion.");
                    }
                    if(GA>70){
                        result3.setText("High CPP. Consider weaning pressors if MAP is adequate..");
                    }
                }

                else{
                    // When both fields are empty, only the MAP toast appears because of the
                    // else-if.
                    if(temp.equals(""))
                        Toast.makeText(getApplicationContext(), "Enter the MAP value!", Toast.LENGTH_SHORT).show();
                    else if(temp1.equals(""))
                        Toast.makeText(getApplicationContext(), "Enter the ICP value!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Created as the activity is constructed, and used by drawableCallback to post and cancel a
     * drawable's scheduled runnables.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starts at this initial value and is replaced in onCreate. oldBackground keeps the last
     * action bar layer so the next fade can start from it.
     */
    private int currentColor = 0xFF666666;
    boolean Nutrpls_Boln = false;
    boolean Bands_Boln = false;
    boolean WBCC_Boln = false;


    /**
     * Invalidation puts the drawable back on the action bar as its background, and scheduling goes
     * through handler at the requested uptime.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();
        // Home is tested in its own if, so after the back press the chain below finds no match for
        // this id.
        if(id == android.R.id.home){//This code is to handle go back to parent class when you are clicked in Up Button at ActionBar
            super.onBackPressed();
        }
        if (id == R.id.action_share) {
            Intent intentd = new Intent(Intent.ACTION_SEND);
            intentd.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            intentd.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            intentd.setType("text/plain");
            startActivity(Intent.createChooser(intentd, "Share This"));
        }else if(id == R.id.action_about){
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
        }else if(id == R.id.action_settings){
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }else if(id == R.id.action_send_feedback){

            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(b);
            startActivity(intent);

        }else if (id == R.id.action_rate) {
            // The store link opens only when a connected network exists. Otherwise a toast reports
            // that connectivity is not available.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intent);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }


        // Always returns false, including for items handled above.
        return false;
    }


    // Method to check Network Connectivity in Android
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * A launch with the extra "frmsrch" equal to "y" hides menuSearch. No extras, a missing key or
     * any other value leaves it visible, and returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String fromsch = extras.getString("frmsrch");

            if(fromsch!=null) {
                if (fromsch.equals("y")) {

                    menuSearch.setVisible(false);
                }
            }
        }
        return true;
    }
}
