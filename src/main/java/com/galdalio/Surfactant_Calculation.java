/*
 * Runs a surfactant dose calculator screen on top of MainActivity's drawer layout. onCreate marks
 * the C68 in-app notification as read, styles the status and action bars, inflates the calculator
 * view and inserts it into the parent's content frame. The calculate button checks a birth weight
 * in grams, looks up the dose row for that weight through MedicalCalcDBAdapter, and prints the
 * initial and repeat doses into the result view. Reset clears both fields. The options menu sends
 * home to back navigation and the other items to share, about, settings, feedback and store pages,
 * and it checks connectivity before opening the store link.
 */
package com.galdalio;

import android.content.Intent;
import android.database.Cursor;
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

public class Surfactant_Calculation extends MainActivity {
	
	public static final String TAG = "Surfactant_Calculation";
	public static Surfactant_Calculation newInstance() {
		Surfactant_Calculation f = new Surfactant_Calculation();
		return f;
	}
	
	RelativeLayout layout_reference;
	FrameLayout content;
	View rootView;
	protected String strHtml;
	/**
	 * Created with no looper argument, so it posts to the thread that builds the activity;
	 * drawableCallback schedules drawable frames through it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Callback that redraws by setting the drawable again as the action bar background, and runs
	 * scheduled or cancelled frames through handler.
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
	 * Scales by 10^places, rounds to the nearest whole number and scales back. For example,
	 * roundnum(3.14159, 2) gives 314.159, rounds to 314 and returns 3.14.
	 */
	public double roundnum (double value, int places) {
	    double p = Math.pow(10, places);
	    value = value * p; 
	    double tmp = Math.round(value); 
	    return tmp / p; 
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 // Opens the in-app notification store just long enough to mark the C68 entry read, then
    	 // closes it before the UI is built.
    	 NotificationsInAppDBAdapter mDbHelperInApp = new NotificationsInAppDBAdapter(this);
    	 mDbHelperInApp.Open();
      	mDbHelperInApp.updateNotificationMenuRead("C68", "1");
      	mDbHelperInApp.close();
       
    	((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);
        // The toggle is registered as the drawer listener, so opening the drawer runs menuRun with
        // the same index 3 and key C68 that this screen checks and marks read.
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawerLayout,          /* DrawerLayout object */
                R.string.drawer_open,
                R.string.drawer_close
                ) {
            @Override
            public void onDrawerOpened(View drawerView) {
      		  menuRun(3,"C68", true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home slot shows the up arrow enabled below. Pressing
        // it reaches onOptionsItemSelected as android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Natural_Porcine_Surfactant)));  
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    // Inflated with no parent and not attached here; it joins the activity only when it is
	    // added to the content frame at the end of onCreate.
	    rootView = inflater.inflate(R.layout.surfactant_calculation, null, false);
	    layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
	    // Tapping the reference area opens CalcRefrence on top of this screen.
	    layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent appInfo = new Intent(Surfactant_Calculation.this, CalcRefrence.class);
				startActivity(appInfo);				
			}
		});
	    // The status bar color is applied only after system bar backgrounds are enabled and
	    // translucency is off, so these two flag changes come first.
	    Window window = getWindow();
	 // clear FLAG_TRANSLUCENT_STATUS flag:
 	      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
 	      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
 	      window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
 	     // Builds a cross-fade from a layer of the starting colour plus actionbar_bottom to a
 	     // layer of the parsed colour plus a freshly fetched actionbar_bottom. Each layer needs
 	     // its own bottom drawable instance.
 	     ColorDrawable color = new ColorDrawable(currentColor); 
 		Drawable bottom =  getResources().getDrawable(R.drawable.actionbar_bottom);
 		oldBackground = new LayerDrawable(new Drawable[] { color, bottom });
 		currentColor = Color.parseColor("#FF097679");
 		color = new ColorDrawable(currentColor); 
 		bottom =  getResources().getDrawable(R.drawable.actionbar_bottom);
 		 LayerDrawable newLayerDrawable =  new LayerDrawable(new Drawable[] { color, bottom });
 		 getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
 		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,newLayerDrawable });
 		 getSupportActionBar().setBackgroundDrawable(td);
 		// Runs the fade from the old layer to the new one over 20 ms.
 		td.startTransition(20);
 		 getSupportActionBar().setDisplayShowTitleEnabled(true);
 		 getSupportActionBar().setDisplayShowTitleEnabled(true);
 		// Holding the new layer here means any later fade starts from the colour now shown.
 		oldBackground = newLayerDrawable;
 		setBanner("C68I");
        // Declared final so the reset and calculate listeners can capture these views.
        final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
         final TextView etresult= (TextView)rootView.findViewById(R.id.etresult);
         
   	    Button btncalctemp=  (Button)rootView.findViewById(R.id.btncalctemp);  
  	    Button btnreset=  (Button)rootView.findViewById(R.id.btnreset);  
  	    btnreset.setOnClickListener(new View.OnClickListener() 
  	    {
			@Override
			public void onClick(View v) {
					txt_query.setText("");
					etresult.setText("");
			}
		});
  	    
  	 // Input passes three checks in order: it is not empty, it has digits only, and it is from 600
  	 // to 2000. Each failure shows a centred toast and clears the result. For example, "1500"
  	 // reaches the lookup, "12.5" hits the decimal toast and "500" hits the range toast.
  	 btncalctemp.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				if(!txt_query.getText().toString().matches(""))
				{
					// Signs, spaces and decimal points fail this pattern, so "-3" and "1 500" both
					// get the numbers-only toast.
					if(txt_query.getText().toString().matches("[0-9]+"))
					{
						// The range is checked as a double first. An over-long digit string such
						// as "99999999999" is rejected here and never reaches Integer.parseInt,
						// where it would overflow int.
						if((Double.parseDouble(txt_query.getText().toString())>= 600)&&(Double.parseDouble(txt_query.getText().toString())<=2000)){
							
							// Hides the soft keyboard so the result view is not covered.
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					    	imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0); 	
						MedicalCalcDBAdapter mDbHelper = new MedicalCalcDBAdapter(Surfactant_Calculation.this);
						   mDbHelper.Open();
						   // Reset before the query, so an empty cursor leaves the result blank
						   // rather than showing the previous dose.
						   strHtml="";
					   Cursor cursor_surfactant_calcualtion= mDbHelper.fetchSurfantntCalculationByWeight(Integer.parseInt(txt_query.getText().toString()));
					   if(cursor_surfactant_calcualtion.getCount()!=0)
					   {
						   // The two dose figures come from the intial_dose and repeat_dose
						   // columns of the row for this weight. The labels state the per-kg
						   // rates, and a blank line separates the two lines.
						   strHtml="Intial Dose (2.5 ml/kg) : "+cursor_surfactant_calcualtion.getString(cursor_surfactant_calcualtion.getColumnIndex("intial_dose"))+" ml";
						   strHtml= strHtml+"\n\nRepeat Dose (1.25 ml/kg) : "+cursor_surfactant_calcualtion.getString(cursor_surfactant_calcualtion.getColumnIndex("repeat_dose"))+" ml";
					   }
					  etresult.setText(strHtml);
						}
						else
						{
							Toast z = Toast.makeText(Surfactant_Calculation.this, getResources().getString(R.string.Enter_birth_weight_between_grams), Toast.LENGTH_SHORT);
							z.setGravity(Gravity.CENTER, 0, 0);						
							z.show();
							// Clears any earlier dose so it is not left showing next to the error
							// toast.
							etresult.setText("");
						}
					}
					else
					{
						Toast z = Toast.makeText(Surfactant_Calculation.this,getResources().getString(R.string.Only_numbers_allowed_decimal_not_allowed), Toast.LENGTH_SHORT);
						z.setGravity(Gravity.CENTER, 0, 0);						
						z.show();
						etresult.setText("");
					}
				}
				else
				{

					Toast z = Toast.makeText(Surfactant_Calculation.this,  getResources().getString(R.string.Please_enter_birth_weight), Toast.LENGTH_SHORT);
					z.setGravity(Gravity.CENTER, 0, 0);						
					z.show();
					etresult.setText("");
				}
			} 
	    });
  	 content = (FrameLayout) findViewById(R.id.content);  
  	  // Index 0 puts the calculator first among the frame's children, so it is drawn beneath any
  	  // siblings.
  	  content.addView(rootView, 0);
  	
        
           }
    /**
     * Every branch falls through to return false, including the ones that start an activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the back key.
            super.onBackPressed();  
        }
        else if(id == R.id.action_share){
	   		 // Shares a plain-text subject and body from string resources through the system
	   		 // chooser.
	   		 Intent sendIntent = new Intent(Intent.ACTION_SEND);
	   		 sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	   		 sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
	   		 sendIntent.setType("text/plain");
	   		 startActivity(Intent.createChooser(sendIntent, "Share This"));
	    }
        else if(id == R.id.action_about){
      		Intent appInfo = new Intent(this, About.class);
      		startActivity(appInfo);
        }
        else if(id == R.id.action_settings){
        		Intent appInfo = new Intent(this, Settings.class);
        		startActivity(appInfo);
        	}
        else if(id == R.id.action_send_feedback){
           	// The feedback screen receives its title through the bundle key "title".
           	Bundle info = new Bundle();
           	info.putString("title", "Send Feedback");
           	Intent appInfo = new Intent(this, PostFeedback.class);
           	appInfo.putExtras(info);
           	startActivity(appInfo);
           }
           else if(id == R.id.action_rate){
           	// The store page opens through a market: URI for the package com.galdalio, and only
           	// when a connected network is found; otherwise a toast is shown.
           	if(isNetworkAvailable()){
           		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.galdalio")));
           	}
           	else
           	{
           		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
           	}
           }
        
        return false;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       	super.onCreateOptionsMenu(menu);
       	
       	// After the parent builds its menu, menuSearch is hidden only when the starting intent
       	// carries frmsrch equal to "y". Missing extras or a missing key leave it visible.
       	Bundle extras = getIntent().getExtras();
       	if(extras !=null)
    	{
       		String frmsrch=extras.getString("frmsrch");
       		
    		if (frmsrch!=null)
    		{
    			if(frmsrch.equals("y")){
    				menuSearch.setVisible(false);
    			}
    		}
    	}
          return true;
    }
}
