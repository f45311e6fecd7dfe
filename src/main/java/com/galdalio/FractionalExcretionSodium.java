/*
 * Shows a fractional excretion of sodium calculator inside the parent activity's content frame.
 * onCreate inflates the form, marks this screen in the drawer and as read, colours the status and
 * action bars, and wires the reference row and the Calculate and Reset buttons. Calculate
 * validates txt_una, txt_ucr, txt_pna and txt_pcr in that order and stops at the first failure
 * with a centred toast, hiding any earlier result. Only when all four pass does it compute the
 * value, round it with roundnum and show the result views. The options menu opens share, about,
 * settings, feedback and rating screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class FractionalExcretionSodium extends MainActivity {
	public static final String TAG = "FractionalExcretionSodium";

    public static FractionalExcretionSodium newInstance() {
        FractionalExcretionSodium fragment = new FractionalExcretionSodium();
        
        return fragment;
    }
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Checks drawer row 3, the same position this screen passes to menuRun when the drawer
        // opens.
        mDrawerList.setItemChecked(3, true);

//        Mark Notification Read
        NotificationsInAppDBAdapter infoAdapter = new NotificationsInAppDBAdapter(this);
        // The adapter must be opened before the update and closed after it. The call passes key
        // "C14" and value "1" to updateNotificationMenuRead.
        infoAdapter.Open();
        infoAdapter.updateNotificationMenuRead("C14", "1");
        infoAdapter.close();

        // Navigation Drawer
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer hands menuRun this screen's drawer position 3 and its key
                // "C14".
                menuRun(3, "C14", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below, and the
        // android.R.id.home case handles its press.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Fractional Excretion of Sodium");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // The form is inflated with no parent and is only attached to the content frame at the end
        // of onCreate. Until then, views must be looked up through rootView and not through the
        // activity.
        rootView = inflater.inflate(R.layout.fractionalexcretionsodium, null, false);


        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
	       layout_reference.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	              // The HTML reference text and the calculator name go to CalcRefrence as the
	              // "reftext" and "calcname" extras.
	              final String text = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Espinel CH. The FENa test. Use in the differential diagnosis of acute renal failure. JAMA. 1976;236(6):579-81.</li></ul>"
	                      + "<br />" + "</body></html>";
		    		Intent i = new Intent(FractionalExcretionSodium.this, CalcRefrence.class);
		    		i.putExtra("calcname", "Fractional Excretion of Sodium");
		    		i.putExtra("reftext", text);
		    		startActivity(i);
	           }
	        });
	       
	       
	   setBanner("MCI");

    //Changing Status Color
       Window window = this.getWindow();
       // The window draws the system bar backgrounds and the translucent status flag is cleared,
       // so setStatusBarColor takes effect.
       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
       window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
       window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
       // Changing action bar color
       ColorDrawable colorDrawable = new ColorDrawable(currentColor);
       Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
       oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
       currentColor = Color.parseColor("#FF097679");

       ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
       Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
       LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

       // This background is replaced two lines later by the transition drawable, which fades from
       // oldBackground to the same layer over 20 ms.
       getSupportActionBar().setBackgroundDrawable(ld);

       TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
       getSupportActionBar().setBackgroundDrawable(td);
       td.startTransition(20);
       getSupportActionBar().setDisplayShowTitleEnabled(true);


       getSupportActionBar().setDisplayShowTitleEnabled(true);
       // Later colour transitions start from the layer now shown, not from the initial one.
       oldBackground = ld;

        final EditText txt_una = (EditText) rootView.findViewById(R.id.txt_una);
        final EditText txt_ucr = (EditText) rootView.findViewById(R.id.txt_ucr);
        final EditText txt_pna = (EditText) rootView.findViewById(R.id.txt_pna);
        final EditText txt_pcr = (EditText) rootView.findViewById(R.id.txt_pcr);
        final TextView fractionresult = (TextView) rootView.findViewById(R.id.fractionresult);
        final TextView prerenal = (TextView) rootView.findViewById(R.id.prerenal);
        final TextView intrinsic = (TextView) rootView.findViewById(R.id.intrinsic);
        // These three views are shown and hidden together with fractionresult as one block.
        final TextView postrenal = (TextView) rootView.findViewById(R.id.postrenal);

        Button btnCalculate = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnReset = (Button) rootView.findViewById(R.id.btnreset);
        
        btnReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the fields and hiding the result block returns the form to its initial
				// state.
				txt_una.setText("");
				txt_ucr.setText("");
				txt_pna.setText("");
				txt_pcr.setText("");
				fractionresult.setVisibility(View.INVISIBLE);
				prerenal.setVisibility(View.INVISIBLE);
                intrinsic.setVisibility(View.INVISIBLE);
                postrenal.setVisibility(View.INVISIBLE);
				
			}
		});
        
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each field goes through the same three checks in turn: non-empty, matching the
                // number pattern, then inside its range. A failure at any level skips every later
                // field. All four inputs are read through fullstop.
                if(!fullstop(txt_una).matches("")){
                    // The pattern accepts forms such as "12", "12.", "12.5" and ".5" and rejects
                    // signs, exponents and other characters. Any text that passes can therefore be
                    // parsed by Double.parseDouble without throwing.
                    if(fullstop(txt_una).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
                        // txt_una must be above 0 and at most 1000.
                        if((Double.parseDouble(fullstop(txt_una))>0)&&(Double.parseDouble(fullstop(txt_una))<=1000)){
                            if(!fullstop(txt_ucr).matches("")){
                                if(fullstop(txt_ucr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
                                    // txt_ucr must be above 0 and at most 1000. Because it is
                                    // never zero, the denominator of the formula below cannot be
                                    // zero.
                                    if((Double.parseDouble(fullstop(txt_ucr))>0)&&(Double.parseDouble(fullstop(txt_ucr))<=1000)){
                                        if(!fullstop(txt_pna).matches("")){
                                            if(fullstop(txt_pna).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
                                                // txt_pna must be from 90 to 300 inclusive, so it
                                                // also keeps the denominator nonzero.
                                                if((Double.parseDouble(fullstop(txt_pna))>=90)&&(Double.parseDouble(fullstop(txt_pna))<=300)){
                                                    if(!fullstop(txt_pcr).matches("")){
                                                        if(fullstop(txt_pcr).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
                                                            // txt_pcr must be above 0 and at most 25.
                                                            if((Double.parseDouble(fullstop(txt_pcr))>0)&&(Double.parseDouble(fullstop(txt_pcr))<=25)){
                                                                InputMethodManager inputManager = (InputMethodManager)
                                                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                // Any view's window token works here; txt_pcr is
                                                                // used to hide the soft keyboard before the result
                                                                // appears.
                                                                inputManager.hideSoftInputFromWindow(txt_pcr.getWindowToken(), 0);

                                                                double t_una = Double.parseDouble(fullstop(txt_una));
                                                                double t_ucr = Double.parseDouble(fullstop(txt_ucr));
                                                                double t_pna = Double.parseDouble(fullstop(txt_pna));
                                                                double t_pcr = Double.parseDouble(fullstop(txt_pcr));

                                                                // The ratio is (t_una × t_pcr) / (t_ucr × t_pna),
                                                                // times 100 for a percentage. Example: 20, 100, 140
                                                                // and 2 give 40 / 14000 ≈ 0.002857, so fErP ≈ 0.2857
                                                                // and fErF ≈ 0.002857. Shown to three places, that
                                                                // is 0.003 fraction or 0.286%.
                                                                double fErP = ((t_una*t_pcr)/(t_ucr*t_pna))*100;

                                                                double fErF = fErP/100;

                                                                // Both branches write the same text, giving the
                                                                // value first as a fraction and then as a
                                                                // percentage, each rounded to three places.
                                                                if(fErP<1){
                                                                    fractionresult.setText("Fractional Excretion of Sodium: " + String.valueOf(roundnum(fErF, 3))  + " fraction or " + String.valueOf(roundnum(fErP, 3)) + "%");
                                                                }else{
                                                                    fractionresult.setText("Fractional Excretion of Sodium: " + String.valueOf(roundnum(fErF, 3))  + " fraction or " + String.valueOf(roundnum(fErP, 3)) + "%");
                                                                }

                                                                // The result text was just written, so this check
                                                                // decides whether the result line and its three
                                                                // neighbours are shown as one block.
                                                                if(!fractionresult.getText().equals("")){
                                                                    intrinsic.setVisibility(View.VISIBLE);
                                                                    prerenal.setVisibility(View.VISIBLE);
                                                                    postrenal.setVisibility(View.VISIBLE);
                                                                    fractionresult.setVisibility(View.VISIBLE);
                                                                }else{
                                                                    intrinsic.setVisibility(View.INVISIBLE);
                                                                    prerenal.setVisibility(View.INVISIBLE);
                                                                    postrenal.setVisibility(View.INVISIBLE);
                                                                    fractionresult.setVisibility(View.INVISIBLE);
                                                                }

                                                            }else{
                                                                // Every failure branch shows a centred short toast
                                                                // and hides the four result views, so a result from
                                                                // an earlier calculation never stays visible next to
                                                                // bad input.
                                                                Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Enter Plasma Creatine upto 25 mg/L.", Toast.LENGTH_SHORT);
                                                                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                toast.show();
                                                                intrinsic.setVisibility(View.INVISIBLE);
                                                                prerenal.setVisibility(View.INVISIBLE);
                                                                postrenal.setVisibility(View.INVISIBLE);
                                                                fractionresult.setVisibility(View.INVISIBLE);
                                                            }

                                                        }else{
                                                            Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                                                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                            toast.show();
                                                            intrinsic.setVisibility(View.INVISIBLE);
                                                            prerenal.setVisibility(View.INVISIBLE);
                                                            postrenal.setVisibility(View.INVISIBLE);
                                                            fractionresult.setVisibility(View.INVISIBLE);
                                                        }
                                                    }else{
                                                        Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Please Enter Plasma Creatine Value.", Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                        toast.show();
                                                        intrinsic.setVisibility(View.INVISIBLE);
                                                        prerenal.setVisibility(View.INVISIBLE);
                                                        postrenal.setVisibility(View.INVISIBLE);
                                                        fractionresult.setVisibility(View.INVISIBLE);
                                                    }
                                                }else{
                                                    Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Enter Plasma Na between 90-300 meq/L.", Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    toast.show();
                                                    intrinsic.setVisibility(View.INVISIBLE);
                                                    prerenal.setVisibility(View.INVISIBLE);
                                                    postrenal.setVisibility(View.INVISIBLE);
                                                    fractionresult.setVisibility(View.INVISIBLE);
                                                }
                                            }else{
                                                Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                                                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                toast.show();
                                                intrinsic.setVisibility(View.INVISIBLE);
                                                prerenal.setVisibility(View.INVISIBLE);
                                                postrenal.setVisibility(View.INVISIBLE);
                                                fractionresult.setVisibility(View.INVISIBLE);
                                            }
                                        }else{
                                            Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Please Enter Plasma Na Value.", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            toast.show();
                                            intrinsic.setVisibility(View.INVISIBLE);
                                            prerenal.setVisibility(View.INVISIBLE);
                                            postrenal.setVisibility(View.INVISIBLE);
                                            fractionresult.setVisibility(View.INVISIBLE);
                                        }
                                    }else{
                                        Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Enter Creatine upto 1000 meq/L.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        toast.show();
                                        intrinsic.setVisibility(View.INVISIBLE);
                                        prerenal.setVisibility(View.INVISIBLE);
                                        postrenal.setVisibility(View.INVISIBLE);
                                        fractionresult.setVisibility(View.INVISIBLE);
                                    }
                                }else{
                                    Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    toast.show();
                                    intrinsic.setVisibility(View.INVISIBLE);
                                    prerenal.setVisibility(View.INVISIBLE);
                                    postrenal.setVisibility(View.INVISIBLE);
                                    fractionresult.setVisibility(View.INVISIBLE);
                                }
                            }else{
                                Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Please Enter Urine Creatine Value.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                                intrinsic.setVisibility(View.INVISIBLE);
                                prerenal.setVisibility(View.INVISIBLE);
                                postrenal.setVisibility(View.INVISIBLE);
                                fractionresult.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Enter Sodium upto 1000 meq/L.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                            intrinsic.setVisibility(View.INVISIBLE);
                            prerenal.setVisibility(View.INVISIBLE);
                            postrenal.setVisibility(View.INVISIBLE);
                            fractionresult.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                        intrinsic.setVisibility(View.INVISIBLE);
                        prerenal.setVisibility(View.INVISIBLE);
                        postrenal.setVisibility(View.INVISIBLE);
                        fractionresult.setVisibility(View.INVISIBLE);
                    }
                }else{
                    Toast toast = Toast.makeText(FractionalExcretionSodium.this, "Please Enter Urine Sodium Value.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    intrinsic.setVisibility(View.INVISIBLE);
                    prerenal.setVisibility(View.INVISIBLE);
                    postrenal.setVisibility(View.INVISIBLE);
                    fractionresult.setVisibility(View.INVISIBLE);
                }
            }

        });

	       content = (FrameLayout) findViewById(R.id.content);
	       // Index 0 puts the form first in the content frame's child order. From this point the
	       // form is attached and visible in the activity.
	       content.addView(rootView, 0);
    }

    //onCreateOptionsMenu(Menu menu) is a callback for when the user opts to open the options menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited menu setup runs before this screen changes menuSearch. Returning true
        // keeps the menu shown.
        super.onCreateOptionsMenu(menu);

        Bundle extras = getIntent().getExtras(); 
        if(extras !=null){
            String s_frmsrch = extras.getString("frmsrch");
            // Screens opened with the extra "frmsrch" equal to "y" hide the search item. A missing
            // extra or any other value leaves it visible.
            if(s_frmsrch!=null && s_frmsrch.equals("y")){
                menuSearch.setVisible(false);
            }
        }

        return true;
    }

    // Option Menu
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case R.id.action_share:

                // The text is shared through a chooser titled "Share This", with the subject and
                // body taken from string resources.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share This"));

                return false;
            case android.R.id.home:
                // The up arrow behaves the same as the back key.
                super.onBackPressed();
                return false;

            case R.id.action_about:

                startActivity( new Intent(this, About.class));

                return false;

            case R.id.action_settings:

                startActivity( new Intent(this, Settings.class));

                return false;

            case R.id.action_send_feedback:
                // PostFeedback receives its screen title through the "title" extra.
                Bundle extras = new Bundle();
                extras.putString("title", "Send Feedback");
                Intent iFeedback = new Intent(this, PostFeedback.class);
                iFeedback.putExtras(extras);
                startActivity(iFeedback);
                return false;

            case R.id.action_rate:
                // Finding whether Active Internet Connectivity Working or Not
                if (isNetworkAvailable()) {
                    Intent iRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(FractionalExcretionSodium.this, iRate);
                } else {
                    Toast.makeText(FractionalExcretionSodium.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
                return false;
            default:
                return false;
        }

    }
    
    /**
     * True only when an active network exists and is connected. It does not test whether the
     * internet can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    // Used to Change the Actionbar Background
    private final Handler mHandler = new Handler();

    /**
     * Holds the action bar layer that the next colour transition starts from. onCreate sets it
     * twice, first to the starting layer and then to the new one.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as the colour of the layer being faded from. onCreate then overwrites it with the
     * colour of the new action bar layer.
     */
    private int currentColor = 0xFF666666;
    
    /**
     * The frame in the parent layout that receives the inflated form.
     */
    FrameLayout content;
    /**
     * A tappable row in the form that opens the reference screen.
     */
    RelativeLayout layout_reference;
    
    /**
     * The callback makes the action bar show each drawable that invalidates itself. It runs
     * scheduled animation frames on mHandler at the uptime given, and removes them again on
     * request.
     */
    private Drawable.Callback mDrawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {

                getSupportActionBar().setBackgroundDrawable(who);


        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            mHandler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            mHandler.removeCallbacks(what);
        }
    };
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    } 
    
    /**
     * Scales by 10^places, rounds to the nearest whole number and scales back. Example: 0.0028571
     * with places 3 gives 2.8571, which rounds to 3 and returns 0.003. Math.round rounds halves
     * upward, so -0.0005 gives -0.0 while 0.0005 gives 0.001. Very large values saturate at the
     * long limit before dividing back.
     */
    public double roundnum(double value, int places){
    	double result = value;
    	
    	double p = Math.pow((double)10, (double)places);
    	result = result * p;
    	result = Math.round(result);
    	result = result / p;
    	
    	return result;
    }


}
