/*
 * Shows a pediatric SIRS, sepsis and septic shock checklist as seven yes/no radio groups inside
 * the parent activity's content frame, and rewrites a verdict line each time an answer changes.
 * onCreate marks the matching in-app notification read, themes the status bar and action bar,
 * inflates the layout, wires a reference link and one listener per group, and only then attaches
 * the inflated view. Each listener stores a 0 or 1 in its own rad field and calls
 * calculateFunction, which reads all seven fields and picks the message. The options menu handles
 * back, share, about, settings, feedback and store-rating actions.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Pediatric_SIRS extends MainActivity {
	
	public static final String TAG = "Pediatric_SIRS";
	
	/**
	 * txt_result carries the verdict; txt_result2 is only ever set to an empty string by
	 * calculateFunction.
	 */
	TextView txt_result, txt_result2;
    RadioGroup rdgrup_temp, rdgrup_tachycardia, rdgrup_mechanical, rdgrup_leukocyte,
    rdgrup_suspected,rdgrup_cardiovascular,rdgrup_septic_shock_cardiovascular;
    
    FrameLayout content;
    View rootView;
    /**
     * Created on the thread that builds the activity, so runnables posted through drawableCallback
     * run on that thread's looper.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts gray and is used only for the first layer of the action bar fade; onCreate then
     * replaces it with the teal theme color.
     */
    private int currentColor = 0xFF666666; 
    
    /**
     * One flag per radio group, 0 for no and 1 for yes: rad1 temperature, rad2 tachycardia, rad3
     * mechanical, rad4 leukocyte, rad5 suspected infection, rad6 cardiovascular, rad7 septic shock
     * cardiovascular. All start at 0, so the first evaluation reads as no criteria met.
     */
    int rad1 = 0,rad2 = 0, rad3 = 0, rad4 = 0,rad5 = 0,rad7 = 0,rad6 = 0;
	boolean sepsis = false,ser_sep = false,shock = false,sirs = false;
    
    
	public static Pediatric_SIRS newInstance() {
		return new Pediatric_SIRS();
	}	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// Opening this calculator marks the notification keyed C117 as read; the adapter is opened
    	// and closed around that single update.
    	NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
    	db.Open();
    	db.updateNotificationMenuRead("C117", "1");
    	db.close();
    	
    	DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    	// The drawer indicator is disabled below, so the toggle is kept for its open callback,
    	// which calls menuRun with this calculator's key C117.
    	mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
		    public void onDrawerOpened(View view) {
		    	menuRun(3,"C117",true);
		    }
		  };
       
       
       mDrawerLayout.setDrawerListener(mDrawerToggle);
       mDrawerToggle.setDrawerIndicatorEnabled(false);
       mDrawerToggle.syncState();

       Window window = getWindow();

       // setStatusBarColor only takes effect when system bar backgrounds are drawn and translucent
       // status is cleared, so both flag changes must come before it.
       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    
       window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

       window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
       
       // Each background stacks a solid color under the actionbar_bottom drawable; this first pair
       // uses the gray currentColor.
       ColorDrawable colorDrawable = new ColorDrawable(currentColor);
       Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
       oldBackground = new LayerDrawable(new Drawable[] {colorDrawable, bottomDrawable});
    
        // Set default theme
        currentColor = Color.parseColor("#FF097679"); 
        
    	colorDrawable = new ColorDrawable(currentColor);	
    	bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    	LayerDrawable	newBackground = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
    	getSupportActionBar().setBackgroundDrawable(newBackground);
    	// The transition fades from the gray background to the teal one over 20 ms and replaces
    	// the background set just above; storing newBackground in oldBackground lets a later
    	// transition start from the current look.
    	TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
    	getSupportActionBar().setBackgroundDrawable(td);
    	td.startTransition(20);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	oldBackground = newBackground;
    	
    	setBanner("MCI");

        getSupportActionBar().setTitle("Pediatric SIRS, Sepsis, and Septic Shock Criteria");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
       LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Inflated without a parent, so the views below are looked up on rootView; the layout joins
       // the window only when added to content at the end of onCreate.
       rootView = inflater.inflate(R.layout.pediatric_sirs, null, false);
      
       rdgrup_temp = (RadioGroup) rootView.findViewById(R.id.rdgrup_temp);
       rdgrup_tachycardia = (RadioGroup) rootView.findViewById(R.id.rdgrup_tachycardia);
       rdgrup_mechanical = (RadioGroup) rootView.findViewById(R.id.rdgrup_mechanical);
       rdgrup_leukocyte = (RadioGroup) rootView.findViewById(R.id.rdgrup_leukocyte);
       rdgrup_suspected = (RadioGroup) rootView.findViewById(R.id.rdgrup_suspected);
       rdgrup_cardiovascular = (RadioGroup) rootView.findViewById(R.id.rdgrup_cardiovascular);
       rdgrup_septic_shock_cardiovascular = (RadioGroup) rootView.findViewById(R.id.rdgrup_septic_shock_cardiovascular);
       
       txt_result = (TextView)rootView.findViewById(R.id.txt_result);
       txt_result2 = (TextView)rootView.findViewById(R.id.txt_result2);
       
       RelativeLayout layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
       layout_reference.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Builds a small HTML page with one citation and hands it, with the calculator
				// title, to CalcRefrence through the calcname and reftext extras.
				String reference = "";
				reference += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>"
						+ "<body>"
						+ "<span style='font-size:15px;font-weight:bold;'>"
						+ "Reference"
						+ "</span>"
						+ "<br />";

				reference += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>"
						+ "Brierley J, Carcillo JA, Choong K, et al. Clinical practice parameters for hemodynamic support of pediatric and neonatal septic shock: 2007 update from the American College of Critical Care Medicine. Crit Care Med. 2009;37(2):666-88."
						+ "</li>" + "</ul>";

				reference += "<br />";
				reference += "</body></html>";
				Intent i = new Intent(Pediatric_SIRS.this, CalcRefrence.class);
				i.putExtra("calcname", "Pediatric SIRS, Sepsis, and Septic Shock Criteria");
				i.putExtra("reftext", reference);
				startActivity(i);
			}
		});
       
		// Runs once before any listener exists, so the verdict reads "does not meet SIRS criteria"
		// from the start while every rad field is 0.
		calculateFunction();
       
       rdgrup_temp.setOnCheckedChangeListener(
                 new RadioGroup.OnCheckedChangeListener() {
                  public void onCheckedChanged(RadioGroup group, int checkedId) {
                        		  // Looked up on the activity rather than rootView, which works
                        		  // because a change can only come after rootView is attached to
                        		  // content. Labels are compared in lower case, so only yes or no
                        		  // change rad1; any other label leaves it as it was but still
                        		  // triggers a recalculation.
                        		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                        		  String result=checkedRadioButton.getText().toString();
                        		  if(result.toLowerCase().equals("no"))
                        		  {
                        			  rad1 = 0;
                        		  }
                        		  if(result.toLowerCase().equals("yes"))
                        		  {
                        			  rad1 =  1;
                        		  }
                        		  calculateFunction();
                        	  }
                       });
       
       rdgrup_tachycardia.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same yes/no mapping as the temperature group, stored in rad2.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result2=checkedRadioButton.getText().toString();
                      		  if(result2.toLowerCase().equals("no"))
                            		  {
                            			  rad2 = 0;
                            		  }
                             if(result2.toLowerCase().equals("yes"))
                        		  {
                        			  rad2 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       rdgrup_mechanical.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same mapping, stored in rad3.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result3=checkedRadioButton.getText().toString();
                      		  if(result3.toLowerCase().equals("no"))
                            		  {
                            			  rad3 = 0;
                            		  }
                             if(result3.toLowerCase().equals("yes"))
                        		  {
                        			  rad3 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       rdgrup_leukocyte.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same mapping, stored in rad4.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result4=checkedRadioButton.getText().toString();
                      		  if(result4.toLowerCase().equals("no"))
                            		  {
                            			  rad4 = 0;
                            		  }
                             if(result4.toLowerCase().equals("yes"))
                        		  {
                        			  rad4 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       rdgrup_suspected.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same mapping, stored in rad5, the infection flag every
                      		  // sepsis-level message needs.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result5=checkedRadioButton.getText().toString();
                      		  if(result5.toLowerCase().equals("no"))
                            		  {
                            			  rad5 = 0;
                            		  }
                             if(result5.toLowerCase().equals("yes"))
                        		  {
                        			  rad5 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       rdgrup_cardiovascular.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same mapping, stored in rad6.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result6=checkedRadioButton.getText().toString();
                      		  if(result6.toLowerCase().equals("no"))
                            		  {
                            			  rad6 = 0;
                            		  }
                             if(result6.toLowerCase().equals("yes"))
                        		  {
                        			  rad6 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       rdgrup_septic_shock_cardiovascular.setOnCheckedChangeListener(
               new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                      		  // Same mapping, stored in rad7.
                      		  RadioButton checkedRadioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                      		  String result7=checkedRadioButton.getText().toString();
                      		  if(result7.toLowerCase().equals("no"))
                            		  {
                            			  rad7 = 0;
                            		  }
                             if(result7.toLowerCase().equals("yes"))
                        		  {
                        			  rad7 =  1;
                        		  }
                              calculateFunction();
                      	  }
                     });
       
       // Adding rootView at index 0 puts the calculator beneath any other children of the content
       // frame, and attaches it so the activity-level lookups in the listeners can find the
       // checked buttons.
       content = (FrameLayout)findViewById(R.id.content);
       content.addView(rootView, 0);
       
 	}

	/**
	 * Derives the verdict from the seven rad flags. The SIRS test counts only rad1 to rad4 and
	 * needs at least two of them; rad5 to rad7 change the wording only after that. For example
	 * rad1=1 and rad5=1 give an overall total of 2 and pass the first test, but rad1 to rad4 sum
	 * to 1, so the text is "does not meet SIRS criteria".
	 */
	public void calculateFunction()
	{
		Log.d("values", ""+String.valueOf(rad1)+":"+String.valueOf(rad2)+":"+String.valueOf(rad3)+":"+String.valueOf(rad4)+":"+String.valueOf(rad5)+":"+String.valueOf(rad6)+":"+String.valueOf(rad7));
	    // Any case with two of the first four flags set already makes this total at least 2, so
	    // the inner test decides every SIRS outcome.
	    if(rad1 + rad2 + rad3 + rad4 + rad5 + rad6 + rad7 > 1)
		{
		    if(rad1 + rad2 + rad3 + rad4 >= 2 )
    	    {
	    	    // txt_result2 is cleared in every branch, so only txt_result ever shows a message.
	    	    txt_result.setText("This patient meet SIRS criteria.");
	    	    txt_result2.setText("");

		        // The checks below run in order and each match overwrites txt_result, so the last
		        // matching block decides the text: septic shock (rad7) over severe sepsis (rad6) over
		        // sepsis, each only with a suspected or proven infection (rad5).
		        if(rad5 == 1)
		        {
			        txt_result.setText("This patient meet sepsis criteria."+"\n"+"Screen for Severe Sepsis and Septic Shock physical exam findings. If present, initiate ACCM/PALS Septic Shock Algorithm (see Next Steps section)."+"\n"+"Consider IV fluid resuscitation, cultures, and broad-spectrum antibiotics.");
		        }
		    
		        if(rad5 == 1 && rad6 == 1)
		        {
			        txt_result.setText("This patient meet severe sepsis criteria."+"\n"+"Screen for Severe Sepsis and Septic Shock physical exam findings. If present, initiate ACCM/PALS Septic Shock Algorithm (see Next Steps section)."+"\n"+"Consider IV fluid resuscitation, cultures, and broad-spectrum antibiotics.");
		        }
		    
		        // With rad1, rad2, rad5, rad6 and rad7 all 1, all three blocks match in turn and
		        // the septic shock text is what remains.
		        if(rad5 == 1 && rad7 ==1)
		        {
			        txt_result.setText("This patient meet septic shock criteria."+"\n"+"Screen for Severe Sepsis and Septic Shock physical exam findings. If present, initiate ACCM/PALS Septic Shock Algorithm (see Next Steps section)."+"\n"+"Consider IV fluid resuscitation, cultures, and broad-spectrum antibiotics.");
		        }
		    }
		    else
		    {
		 	    // Reached when the overall total is above 1 but fewer than two of rad1 to rad4 are
		 	    // set.
		 	    txt_result.setText("This patient does not meet SIRS criteria.");
		 	    txt_result2.setText("");
		    }
	    }
	    else
	    {
		    // Reached with zero or one flag set across all seven groups.
		    txt_result.setText("This patient does not meet SIRS criteria.");
		    txt_result2.setText("");
	    }
	}
	
    /**
     * Dispatches the action bar items and returns false for each of them, handled or not. Home
     * goes back through the parent's onBackPressed, share sends the subject and text string
     * resources as plain text through a chooser, and feedback opens PostFeedback with a title
     * extra.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
     // Handle item selection
     switch (item.getItemId()) {
     case android.R.id.home:
        super.onBackPressed();
        break;
        case R.id.action_share:
    	   	Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
    	   	txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			txtIntent.setType("text/plain");
			startActivity(Intent.createChooser(txtIntent,"Share This"));
    	   break;
       case  R.id.action_about:
    	   startActivity(new Intent(this, About.class));
    	   break;
       case  R.id.action_settings:
    	   startActivity(new Intent(this, Settings.class));
    	   break;
       case  R.id.action_send_feedback:
    	   Bundle bundle = new Bundle();
           bundle.putString("title", "Send Feedback");
           Intent myIntent = new Intent(Pediatric_SIRS.this, PostFeedback.class);
           myIntent.putExtras(bundle);
           startActivity(myIntent);
           break;
       case  R.id.action_rate:
    	   // The store link is opened through MainActivity.startLink only when a connected network
    	   // is present; otherwise a short toast is shown and nothing is launched.
    	   if(isNetworkAvailable())
    	   {
    	   	  Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    	   	  marketIntent.setData(Uri.parse("market://details?id="
					+ "com.galdalio"));
    	   	  MainActivity.startLink(Pediatric_SIRS.this, marketIntent);
    	   } else {	
				Toast.makeText(Pediatric_SIRS.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		   }
    	   break;
     }
     return false;
    }
    
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

     @Override
     public void onBackPressed() {
        super.onBackPressed();
     }
     
     /**
      * The search item is hidden only when the launching intent has a frmsrch extra equal to
      * exactly "y"; missing extras or any other value leave it visible. Returning true lets the
      * menu be displayed.
      */
     @Override
     public boolean onCreateOptionsMenu(Menu menu){
     	super.onCreateOptionsMenu(menu);
     	Bundle intentExtras = getIntent().getExtras();
     	if (intentExtras != null) {
     		String frmSrchStr = intentExtras.getString("frmsrch");
         	if(frmSrchStr!=null && frmSrchStr.equals("y"))
         	{
         		menuSearch.setVisible(false);
         	}
     	}
     	return true;
     }
      
     /**
      * Sets any drawable that asks to be redrawn as the action bar background, and routes its
      * scheduled and cancelled frame callbacks through the activity's handler.
      */
     private Drawable.Callback drawableCallback = new Drawable.Callback() {
    	  @Override
    	  public void invalidateDrawable(Drawable who) {
    	   Pediatric_SIRS.this.getSupportActionBar().setBackgroundDrawable(who);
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
}
