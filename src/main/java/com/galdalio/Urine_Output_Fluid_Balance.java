/*
 * Runs a calculator screen that turns body weight, total urine output, a collection period in
 * hours and an optional fluid intake into urine output per kilogram per hour and a fluid balance.
 * onCreate marks this screen's notification entry, styles the status and action bars, inflates the
 * form into the inherited content frame, and attaches listeners. Each field watcher and the kg/lbs
 * toggle update shared validity flags and weight_in, which is always held in kilograms, then call
 * calculateFunction. That method parses hours and intake itself and either fills and shows the
 * result panel or hides it. The options menu opens the share, about, settings, feedback and
 * store-rating screens.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Locale;

public class Urine_Output_Fluid_Balance extends MainActivity
{
    FrameLayout content;
    View rootView;
    public static final String TAG = "Urine_Output_Fluid_Balance";
    EditText ed_weight, ed_total_urine_output, ed_hours, ed_fluid_intake;
    TextView txt_measure, txt_result, txt_unit, txt_description, txt_fluid;
    RelativeLayout rel4, rel_weight_measure;

    /**
     * Posts and removes the Runnables that drawableCallback is asked to schedule; it is created
     * while the activity object is constructed.
     */
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters here: the first calculateFunction call and the preset of ed_hours both happen
     * before any TextWatcher is attached, so neither step fires a watcher.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened, given this screen's code "C123" and "1" through
        // updateNotificationMenuRead, and closed again before any UI is built.
        NotificationsInAppDBAdapter NotificationsInAppDBAdapterObj = new NotificationsInAppDBAdapter(this);
        NotificationsInAppDBAdapterObj.Open();
        NotificationsInAppDBAdapterObj.updateNotificationMenuRead("C123", "1");
        NotificationsInAppDBAdapterObj.close();


        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        // Opening the drawer hands control to the inherited menuRun with this screen's code; with
        // the drawer indicator disabled, the toggle leaves the up arrow enabled further down in
        // place.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C123", true);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        // Change status bar color
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, hence both flag calls first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        //Change actionbar color and its animation
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[2];
        layers[0] = colorDrawable;
        layers[1] = bottomDrawable;
        // currentColor still holds its field initial value here, so this layer is the starting
        // look; it has to be built before currentColor is reassigned on the next line.
        oldBackground = new LayerDrawable(layers);
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers1 = new Drawable[2];
        layers1[0] = colorDrawable;
        layers1[1] = bottomDrawable;
        LayerDrawable layerDrawable1 = new LayerDrawable(layers1);
        getSupportActionBar().setBackgroundDrawable(layerDrawable1);
        // Fades from the old layered background to the new one over 20 ms; because td is set after
        // layerDrawable1, td ends up as the bar's background.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, layerDrawable1});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeping the new layer as oldBackground lets any later transition start from the colour
        // now shown.
        oldBackground = layerDrawable1;

        //Display banner
        setBanner("MCI");

        getSupportActionBar().setTitle("Urine Output and Fluid Balance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the content frame only at the end of
        // onCreate, after every lookup and listener is in place.
        rootView = Inflater.inflate(R.layout.urine_output_fluid_balance, null, false);


        ed_weight = rootView.findViewById(R.id.ed_weight);
        ed_total_urine_output = rootView.findViewById(R.id.ed_total_urine_output);
        ed_hours = rootView.findViewById(R.id.ed_hours);
        ed_fluid_intake = rootView.findViewById(R.id.ed_fluid_intake);
        txt_measure = rootView.findViewById(R.id.txt_measure);
        rel_weight_measure = rootView.findViewById(R.id.rel_weight_measure);
        txt_result = rootView.findViewById(R.id.txt_result);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        txt_description = rootView.findViewById(R.id.txt_description);
        txt_fluid = rootView.findViewById(R.id.txt_fluid);
        rel4 = rootView.findViewById(R.id.rel4);

        RelativeLayout layout_reference = rootView.findViewById(R.id.layout_reference);
        // Builds a small HTML page holding the citation and passes it, with the calculator name,
        // to CalcRefrence as the extras calcname and reftext.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "";
                text = "<html><head>"+"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"+
                        "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
                text += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
                text += "<li>"+"Israni AK, Kasiske BL. Laboratory assessment of kidney disease: glomerular filtration rate, urinalysis, and proteinuria. In: Teal MW, Chertow GM, Marsden PA, Skorecki K, Yu ASL, Brenner BM, eds. Brenner &amp; Rector's The Kidney"+"</li>";

                text += "</ul>";
                text += "<br />";
                text += "</body></html>";

                Intent viewIntent = new Intent(Urine_Output_Fluid_Balance.this, CalcRefrence.class);
                viewIntent.putExtra("calcname", "Urine Output and Fluid Balance");
                viewIntent.putExtra("reftext", text);
                startActivity(viewIntent);
            }
        });

        // Runs once before any input exists; with weight and urine still false it hides rel4 and
        // shows the fill-out prompt.
        calculateFunction();
        // Switches the displayed unit and, when a weight is entered, converts the number in place.
        // Example: 70 kg becomes 70 × 2.2046 = 154.322, shown as 154.32 lbs, while weight_in
        // becomes 154.322 × 0.4535 ≈ 69.985 kg.
        rel_weight_measure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(fullstop(ed_weight).length()!=0){
                    if(txt_measure.getText().toString().toLowerCase().equals("kg"))
                    {
                        // The label changes before setText, so the weight watcher fired by setText
                        // reads the converted number in its new unit; the weight_in it stores is
                        // then overwritten two lines later from the unrounded value.
                        txt_measure.setText("lbs");

                        Double cal = Double.parseDouble(fullstop(ed_weight).toString());
                        cal = cal * 2.2046;
                        ed_weight.setText(String.valueOf(String.format(Locale.US, "%.2f",cal)));
                        weight_in = cal * 0.4535;
                        // Re-checks the converted number against the 600 lbs limit and sets weight
                        // for calculateFunction.
                        if((Double.parseDouble(fullstop(ed_weight).toString()) >=0) && (Double.parseDouble(fullstop(ed_weight).toString()) <= 600))
                        {
                            weight = true;
                        }else{
                            Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter weight between 0 to 600lbs.",Toast.LENGTH_SHORT).show();
                            weight = false;
                        }

                    }else{
                        txt_measure.setText("kg");

                        Double cal = Double.parseDouble(fullstop(ed_weight).toString());
                        // Pounds to kilograms uses 0.4535, so 154.32 lbs gives about 69.98 kg;
                        // weight_in takes the unrounded product.
                        cal = cal * 0.4535;
                        ed_weight.setText(String.valueOf(String.format(Locale.US, "%.2f",cal)));
                        weight_in = cal;
                        if((Double.parseDouble(fullstop(ed_weight).toString()) >=0) && (Double.parseDouble(fullstop(ed_weight).toString()) <= 272))
                        {
                            weight = true;
                        }else{
                            Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter weight between 0 to 272kg.",Toast.LENGTH_SHORT).show();
                            weight = false;
                        }
                    }
                }
                else{
                    // With no weight entered, only the unit label and the normal-range hint swap.
                    if(txt_measure.getText().toString().toLowerCase().equals("kg"))
                    {
                        txt_measure.setText("lbs");
                        ed_weight.setHint("Norm: 100-250");
                    }else{
                        txt_measure.setText("kg");
                        ed_weight.setHint("Norm: 45-113");
                    }
                }

                calculateFunction();
            }
        });


        // Set before the hours watcher exists, so no calculation runs here; an emptied hours field
        // still falls back to 24 inside calculateFunction.
        ed_hours.setText("24");
        txt_measure.setText("kg");
        ed_weight.setHint("Norm: 45-113");
        ed_weight.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after){
            }
            // Every keystroke re-validates the whole field against the limit for the current unit
            // and stores weight_in in kilograms; out-of-range input still updates weight_in, but
            // weight set to false keeps the result hidden.
            public void onTextChanged(CharSequence s, int start, int before, int count){

                if(fullstop(ed_weight).length()!=0){

                    if(txt_measure.getText().toString().toLowerCase().equals("kg"))
                    {
                        if((Double.parseDouble(fullstop(ed_weight).toString()) >=0) && (Double.parseDouble(fullstop(ed_weight).toString()) <= 272))
                        {
                            weight = true;
                        }else{
                            Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter weight between 0 to 272kg.",Toast.LENGTH_SHORT).show();
                            weight = false;
                        }

                        weight_in = Double.parseDouble(fullstop(ed_weight).toString());


                    }
                    else{

                        if((Double.parseDouble(fullstop(ed_weight).toString()) >=0) && (Double.parseDouble(fullstop(ed_weight).toString()) <= 600))
                        {
                            weight = true;
                        }else{
                            Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter weight between 0 to 600lbs.",Toast.LENGTH_SHORT).show();
                            weight = false;
                        }
                        // Pounds are converted here, for example 200 lbs × 0.4535 = 90.7 kg.
                        weight_in = Double.parseDouble(fullstop(ed_weight).toString()) * 0.4535;
                    }

                }
                else{
                    // An empty field clears the flag and restores the hint for the current unit.
                    weight = false;
                    if(txt_measure.getText().toString().toLowerCase().equals("kg"))
                    {
                        ed_weight.setHint("Norm: 45-113");
                    }else{
                        ed_weight.setHint("Norm: 100-250");
                    }
                }
                calculateFunction();
            }
        });

        ed_total_urine_output.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after){
            }
            // Only the urine flag is kept; calculateFunction re-reads the urine text itself when
            // it builds the result.
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(fullstop(ed_total_urine_output).length()!=0){


                    if((Double.parseDouble(fullstop(ed_total_urine_output).toString()) >=0) && (Double.parseDouble(fullstop(ed_total_urine_output).toString()) <= 20000))
                    {
                        urine = true;
                    }else{
                        Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter urine output between 0 to 20000.",Toast.LENGTH_SHORT).show();
                        urine = false;
                    }

                }
                else{
                    urine = false;

                }
                calculateFunction();
            }
        });

        ed_hours.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after){
            }
            // Hours and intake keep no state of their own in their watchers, because
            // calculateFunction parses both fields on every call.
            public void onTextChanged(CharSequence s, int start, int before, int count){

                calculateFunction();
            }
        });

        ed_fluid_intake.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after){
            }
            public void onTextChanged(CharSequence s, int start, int before, int count){

                calculateFunction();

            }
        });

        content = findViewById(R.id.content);
        content.addView(rootView, 0);


    }


    /**
     * oldBackground and currentColor hold the action bar's current look between transitions;
     * onCreate reads currentColor's initial value before replacing it.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Reapplies an invalidated drawable as the action bar background and routes any scheduled
     * animation frames through handler.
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

    public static Urine_Output_Fluid_Balance newInstance() {
        Urine_Output_Fluid_Balance fragment = new Urine_Output_Fluid_Balance();
        return fragment;
    }

    /**
     * Flags and parsed values shared between the listeners and calculateFunction: weight, urine
     * and weight_in are set only by the listeners, while boolean_time, time, boolean_fluid and
     * fluid are set only by calculateFunction.
     */
    boolean weight = false, urine = false, boolean_time = false;
    double weight_in, time;
    boolean boolean_fluid = false;
    double fluid;
    /**
     * Validates hours and intake, then shows results only when all four flags hold and weight_in
     * and time are above zero. Example: 1680 cc over 24 hours at 70 kg gives 1680 / 70 / 24 = 1.00
     * cc/kg/hr, and an intake of 2000 gives a balance of 2000 − 1680 = 320.00.
     */
    public void calculateFunction(){

        // Because every watcher calls this method, an out-of-range hours value re-shows its toast
        // on each edit to any field; on that path time keeps its last accepted value, but
        // boolean_time blocks the result.
        if(fullstop(ed_hours).length() != 0){
            if((Double.parseDouble(fullstop(ed_hours).toString()) >=0) && (Double.parseDouble(fullstop(ed_hours).toString()) <= 72))
            {
                time = Double.parseDouble(fullstop(ed_hours).toString());
                boolean_time = true;
            }else{
                boolean_time = false;
                Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter hour between 0 to 72.",Toast.LENGTH_SHORT).show();
            }

        }else{
            // Blank hours count as a 24-hour collection.
            time = 24;
            boolean_time = true;
        }


        if(fullstop(ed_fluid_intake).length() != 0){
            if((Double.parseDouble(fullstop(ed_fluid_intake).toString()) >=0) && (Double.parseDouble(fullstop(ed_fluid_intake).toString()) <= 20000))
            {
                fluid = Double.parseDouble(fullstop(ed_fluid_intake).toString());
                boolean_fluid = true;
            }else{
                Toast.makeText(Urine_Output_Fluid_Balance.this,"Please enter fluid intake between 0 to 20000.",Toast.LENGTH_SHORT).show();
                boolean_fluid = false;
            }
        }else{
            // Blank intake counts as zero, so the balance becomes the negated urine output.
            boolean_fluid = true;
            fluid = 0;
        }

        // The range checks accept 0, but the weight_in > 0 and time > 0 tests still exclude a zero
        // weight or zero hours, which also keeps the divisions below from dividing by zero.
        if(weight == true && urine == true && boolean_time == true && boolean_fluid == true && weight_in > 0 && time > 0){

            rel4.setVisibility(View.VISIBLE);
            double res = Double.parseDouble(fullstop(ed_total_urine_output).toString()) /weight_in/ time;
            // A positive balance means intake exceeded urine output.
            double cal = fluid -Double.parseDouble(fullstop(ed_total_urine_output).toString()) ;
            txt_result.setText(String.valueOf(String.format("%.2f",res)));
            txt_unit.setText("cc/kg/hr");

            txt_description.setText(getResources().getString(R.string.urine_output_desc));
            txt_fluid.setText(String.valueOf(String.format("%.2f",cal)));

        }else{
            // Shown whenever any condition fails, including a range violation that has already
            // been toasted.
            txt_result.setText("Result:");
            txt_unit.setText("");
            txt_description.setText("Please fill out required field.");
            rel4.setVisibility(View.GONE);
        }

    }

    @SuppressWarnings("ResourceType")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate goes straight to back navigation.
        if (id == android.R.id.home) {

            super.onBackPressed();

        } else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {

            Intent viewIntent=new Intent(Urine_Output_Fluid_Balance.this, About.class);
            startActivity(viewIntent);

        }
        else if (id == R.id.action_settings) {

            Intent viewIntent = new Intent(this, Settings.class);
            startActivity(viewIntent);

        }
        else if (id == R.id.action_send_feedback) {

            Bundle bundle = new Bundle();
            bundle.putString("title","Send Feedback");
            Intent viewIntent = new Intent(this, PostFeedback.class);
            viewIntent.putExtras(bundle);
            startActivity(viewIntent);

        }
        else if (id == R.id.action_rate) {

            // Opens the store page only when a connected active network is reported.
            if(isNetworkAvailable()){
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + "com.galdalio"));
                // The store Intent is handed to the inherited startLink rather than started here.
                MainActivity.startLink(Urine_Output_Fluid_Balance.this, viewIntent);


            }else{
                // No active network available..
                Toast.makeText(Urine_Output_Fluid_Balance.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }


        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Calls through to the inherited menu setup, then hides the inherited menuSearch item only
     * when the launching Intent carries frmsrch equal to "y"; a missing or different value leaves
     * it unchanged.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String frmsrch = extras.getString("frmsrch");
            if(frmsrch != null){
                if(frmsrch.equals("y"))
                {
                    menuSearch.setVisible(false);
                }
            }
        }

        return true;
    }

}
