/*
 * An Android screen that computes acetylcysteine doses for acetaminophen overdose from a typed
 * body weight, drawn inside the content frame and navigation drawer that MainActivity provides.
 * onCreate marks a notification entry read, styles the status bar and fades the action bar to a
 * new colour, then inflates the calculator layout and wires its listeners. Each edit of the weight
 * field reparses it, converts pounds to kilograms when the unit label reads lbs, checks the range,
 * and writes either an IV or a PO regimen into Result. The route buttons and the unit toggle clear
 * the field, which fires the same watcher again. The options menu opens sharing, about, settings,
 * feedback and store-rating screens.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class NAC_Dosing extends MainActivity{

    public static final String TAG = "NAC_Dosing";
    /**
     * Created on the thread that builds the activity; drawableCallback posts and removes a
     * drawable's scheduled runnables through it.
     */
    private final Handler handler = new Handler();
    TextView Result;
    FrameLayout content;
    /**
     * Holds the action bar background the next colour transition starts from; onCreate replaces it
     * with the new layered background once the fade is set up.
     */
    private Drawable oldBackground = null;
    /**
     * Only the starting colour for the first layer of the fade; onCreate overwrites it with the
     * new colour.
     */
    private int currentColor = 0xFF666666;//start up color summary
    /**
     * When invoked, invalidation sets the given drawable as the action bar background again, and
     * scheduling is passed to handler using the time the drawable supplies.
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
     * Android creates activities through a public no-argument constructor, so this one must stay.
     */
    public NAC_Dosing() {
    }

    /**
     * Creates a new instance of this activity.
     *@return A new instance of NAC_Dosing.
     */
    public static NAC_Dosing newInstance() {
        NAC_Dosing fragment = new NAC_Dosing();
        return fragment;
    }
    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);

        // Marks the notification menu entry coded "C131" as read; the adapter is opened before the
        // update and closed right after.
        NotificationsInAppDBAdapter niadba = new NotificationsInAppDBAdapter(this);
		niadba.Open();
		niadba.updateNotificationMenuRead("C131", "1");
		niadba.close();
        
        // Index 3 is checked in the drawer list here and passed to menuRun when the drawer opens,
        // so both refer to the same entry.
        int pos = 3;
        ListView listView = (ListView) findViewById(R.id.left_drawer);
        listView.setItemChecked(pos, true);        
        final String mainmcode="C131";
        // enable ActionBar app icon to behave as action to toggle nav drawer
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with this screen's position and the same code "C131"
        // used for the notification update.
        mDrawerToggle = new ActionBarDrawerToggle(
        		this,
        		mDrawerLayout,
        		R.string.drawer_open,
        		R.string.drawer_close)
                {

					@Override
					public void onDrawerOpened(View drawerView) {
						menuRun(3, mainmcode, true);
					}
        	
        	
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the indicator off, the toggle only listens for drawer events and draws no icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);//disable "hamburger to arrow" drawable
        mDrawerToggle.syncState();
        ////////////////////////////////////
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor has an effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        ///////////////////////////////////////////////////////////////
        //Color Action Bar
        //ACTION BAR COLOR
        ColorDrawable oldColorDrawable =new ColorDrawable(currentColor);
        // The starting background stacks the current colour under the actionbar_bottom drawable,
        // so the fade changes only the colour layer.
        Drawable oldBottomDrawable2 =getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground=new LayerDrawable(new Drawable[] { oldColorDrawable,oldBottomDrawable2});
        ///////////////////////////////////////////////////////////////
        int newColor=Color.parseColor("#FF097679");
        currentColor=newColor;
        ColorDrawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable2=getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld=new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable2});
        // This direct set is replaced four lines down by the TransitionDrawable, which fades from
        // oldBackground to ld over 20 ms.
        getSupportActionBar().setBackgroundDrawable(ld);

        TransitionDrawable td=new TransitionDrawable(new Drawable[] { oldBackground, ld });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Later transitions start from the layered background now on screen rather than from the
        // grey one.
        oldBackground=ld;

        setBanner("MCI");

        // Change the title
        getSupportActionBar().setTitle("Acetaminophen Overdose and NAC Dosing");
        // Allow your app icon to act as a button that can be pressed.
        // This will respond to the android.R.id.home case in onOptionsItemSelected().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ////////////////////////////////////////////////////////////////////////////

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; the view joins the screen only when it is
        // added to content at the end of onCreate.
        rootView = inflater.inflate(R.layout.nac_dosing,null, false);
        //Instantiate Fields

        Result = (TextView) rootView.findViewById(R.id.nacdrslt_txtvw);

        // Declared final so the anonymous listeners below can capture them.
        final RadioButton IV = (RadioButton) rootView.findViewById(R.id.nacdrg_nac_iv);
        final RadioButton PO = (RadioButton) rootView.findViewById(R.id.nacdrg_nac_po);
        final EditText Weight = (EditText) rootView.findViewById(R.id.nacd_weight_edttxt);
        final TextView Weight_UnitTxt = (TextView) rootView.findViewById(R.id.nacd_weightunit_txt);
        final TextView Weight_WrngTxt = (TextView) rootView.findViewById(R.id.nacd_weight_wrngtxt);

        final ImageView weightUnitChangeImg = (ImageView) rootView.findViewById(R.id.nacd_weightuntchngimg_txt);

        final Button calculateBtn = (Button) rootView.findViewById(R.id.nacd_calculate_btn);
        final Button resetBtn = (Button) rootView.findViewById(R.id.nacd_reset_btn);

        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference is built as an HTML page and passed by extra keys calcname and
                // reftext to CalcRefrence, which receives it as a plain string.
                String calcRefs = "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; " +
                        "maximum-scale=1.0;user-scalable=0;\"></head><body>" +
                        "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;" +
                        "padding-left:10px;margin-top:5px;'><li>Rumack BH, Peterson RC, Koch GG, Amara IA. Acetaminophen overdose: 662 cases" +
                        " with evaluation of oral acetylcysteine treatment. Arch Intern Med. 1981;141:380-5.</li></ul><br />";
                calcRefs+="</body></html>";

                Intent intent = new Intent(NAC_Dosing.this,CalcRefrence.class);
                intent.putExtra("calcname","Acetaminophen Overdose and NAC Dosing");
                intent.putExtra("reftext", calcRefs);
                startActivity(intent);
            }
        });

        // Changing route clears the weight and the result; clearing the field fires the
        // TextWatcher with empty text, which restores the grey range hint.
        IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weight.setText("");
                Result.setText("");
            }
        });
        PO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weight.setText("");
                Result.setText("");
            }
        });
        // Switches the unit label between kg and lbs, and the hint between the kg and lbs ranges;
        // a label with any other text is left as it is. The weight is cleared so an old number is
        // not read in the new unit.
        weightUnitChangeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = Weight_UnitTxt.getText().toString();

                if (str.equals("kg")){
                    Weight_UnitTxt.setText("lbs");
                    Weight_WrngTxt.setText("Norm : 100 - 250 lbs");
                    Weight.setText("");
                    Result.setText("");
                }else if (str.equals("lbs")){
                    Weight_UnitTxt.setText("kg");
                    Weight_WrngTxt.setText("Norm : 45 - 113 kg");
                    Weight.setText("");
                    Result.setText("");
                }
            }
        });

        // Only afterTextChanged has a body, so the calculation reruns after every edit, including
        // the clears done by the other listeners.
        Weight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Empty input resets the hint colour and range text for the current unit but
                // leaves Result as it was.
                if(fullstop(Weight).equals("")){
                    Weight_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));

                    String str = Weight_UnitTxt.getText().toString();

                    if (str.equals("kg")){
                        Weight_WrngTxt.setText("Norm : 45 - 113 kg");
                    }
                    else if (str.equals("lbs")){
                        Weight_WrngTxt.setText("Norm : 100 - 250 lbs");
                    }
                }

                else {
                    // The number parsed is the string returned by fullstop(Weight); everything
                    // below works in kilograms.
                    double Wgt = Double.parseDouble(fullstop(Weight));

                    if(Weight_UnitTxt.getText().toString().equals("lbs")){
                        // Pounds become kilograms here, so all later limits are in kg: 150 lbs
                        // gives 150 × 0.453592 = 68.04 kg, and 600 lbs gives 272.16 kg, which is
                        // over the 272 limit below.
                        Wgt = Wgt *  0.453592;
                    }

                    // Only an exact zero counts as too low; a weight above 272 kg is rejected with
                    // a red warning and no dose.
                    if(Wgt == 0){
                        Weight_WrngTxt.setText("Very low; double-check.");
                        Weight_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                        Result.setText("Please enter valid Weight");
                    }
                    else if(Wgt > 272){
                        Weight_WrngTxt.setText("Too high; please change.");
                        Weight_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
                        Result.setText("Please enter valid Weight");
                    }
                    else {
                        Weight_WrngTxt.setText("");
                        // From 227 kg up to 272 kg a yellow warning is shown, but the dose is
                        // still calculated.
                        if(Wgt >= 227){
                            Weight_WrngTxt.setText("Very high; double-check.");
                            Weight_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
                        }

                        // A nonzero weight under 1 kg matches no IV band, so Result asks for a
                        // valid weight.
                        if(IV.isChecked()){

                            // From 1 to 20 kg the diluent volumes scale at 3, 7 and 14 mL/kg: 15
                            // kg gives 2250 mg in 45 mL, then 750 mg in 105 mL, then 1500 mg in
                            // 210 mL. Math.round on a double returns a long, so the text shows
                            // whole numbers.
                            if(Wgt >= 1 && Wgt <=20){

                                String strDose = "IV Dosing: 21-Hour Regimen, '3 Bag Dosing'\n\n" +
                                        "Loading Dose of: " + Math.round(150*Wgt) + " mg IV in " + Math.round(3*Wgt) + " mL (3 mL/kg) of diluent over 60 min, then" +
                                        "\n\n"+ Math.round(50*Wgt) + " mg IV in " + Math.round(7*Wgt) + " mL (7 mL/kg) of diluent over 4 hr then" +
                                        "\n\n"+ Math.round(100*Wgt) + " mg IV in " + Math.round(14*Wgt) + " mL (14 mL/kg) of diluent over 16 hr.";

                                Result.setText(strDose);
                            }
                            else if(Wgt > 20 && Wgt <40){

                                String strDose = "IV Dosing: 21-Hour Regimen, '3 Bag Dosing'\n\n" +
                                        "Loading Dose of: " + Math.round(150*Wgt) + " mg IV in " + Math.round(100) + " mL of diluent over 60 min, then" +
                                        "\n\n" + Math.round(50*Wgt) + " mg IV in " + Math.round(250) + " mL of diluent over 4 hr then" +
                                        "\n\n" + Math.round(100*Wgt) + " mg IV in " + Math.round(500) + " mL of diluent over 16 hr.";

                                Result.setText(strDose);
                            }
                            else if(Wgt >= 40){

                                String strDose = "IV Dosing: 21-Hour Regimen, '3 Bag Dosing'\n\n" +
                                        "Loading Dose of: " + Math.round(150*Wgt) + " mg IV in " + Math.round(200) + " mL of diluent over 60 min, then" +
                                        "\n\n" + Math.round(50*Wgt) + " mg IV in " + Math.round(500) + " mL of diluent over 4 hr then" +
                                        "\n\n" + Math.round(100*Wgt) + " mg IV in " + Math.round(1000) + " mL of diluent over 16 hr.";

                                Result.setText(strDose);
                            }
                            else {
                                Result.setText("Please enter valid Weight");
                            }
                        }
                        else if(PO.isChecked()){

                            // The stated 1,330 mg/kg total is the 140 mg/kg loading dose plus 17
                            // maintenance doses of 70 mg/kg, which makes 18 doses; 70 kg gives
                            // 9800 mg, then 4900 mg every 4 hours.
                            String strDose = "PO Dosing: 72-Hour Regimen, 18 Doses Total\n" +
                                    "Total of 1,330 mg/kg Delivered:\n\n" +
                                    "Loading Dose of: " + Math.round(140*Wgt) + " mg PO, " +
                                    "then\n\nMaintenance Dose: " + Math.round(70*Wgt) + " mg PO every 4 hours for a total of 72 hours." +
                                    "\n\nNote: If the patient vomits within 1 hour of administration, dose must be repeated.";

                            Result.setText(strDose);
                        }
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the calculator first among the content frame's children, so any children
        // already there are drawn above it.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId_ = item.getItemId();
        // The home button behaves like Back through the parent's handling.
        if (itemId_ == android.R.id.home) {
            // app icon in action bar clicked; goto parent activity.
            super.onBackPressed();

        }else if (itemId_ == R.id.action_share) {
            // A plain-text send intent goes through a chooser, so the user picks the app that
            // shares the subject and text string resources.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            emailIntent.setType("text/plain");
            startActivity(Intent.createChooser(emailIntent, "Share This"));
        }else if (itemId_ == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        }else if (itemId_ == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        }else if (itemId_ == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (itemId_ == R.id.action_rate) {
            // The store page opens through MainActivity.startLink only while isNetworkAvailable
            // reports a connection; without one, a short toast is shown instead.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + "id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        // False is returned for every item, including those handled above.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and the null check
        // then makes the result false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the parent's back handling.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent's menu setup runs first; after that, a starting intent whose frmsrch extra
        // equals "y" hides the menuSearch item. Missing extras or any other value leave it
        // visible, and returning true lets the menu be shown.
        super.onCreateOptionsMenu(menu);
        Bundle b = getIntent().getExtras();
        if(b!=null) {
            String frmsrch = b.getString("frmsrch");
            if(frmsrch!=null&&frmsrch.equals("y")){
            	menuSearch.setVisible(false);
            }
    	}
        return true;
    }
}
