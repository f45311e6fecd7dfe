/*
 * Shows a two-step yes/no screen that recommends whether to give antivenom, and sets up the
 * navigation drawer, status bar and action bar around it. onCreate marks the "C212" notification
 * entry read, styles the window, inflates the layout into the inherited content frame and then
 * calls radios() to wire the answers. The listeners in radios() share the result TextViews and
 * CaptionPanel: answering yes to the first question reveals the panel and clears the second group,
 * and answering the second group fills the three result lines. The options menu routes to back,
 * share, about, settings and feedback screens.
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class antivenom_dosing extends MainActivity 
{
	/**
	 * Yes/no buttons for the two questions; radiosign1 holds the first pair and radiosign2 the
	 * second.
	 */
	RadioButton radiono1, radioyes1, radiono2, radioyes2;
    RadioGroup radiosign1,radiosign2;
    /**
     * result2 is the headline and result3 and result4 the detail lines that each answer rewrites
     * or hides.
     */
    TextView result2, result3, result4, sign2;
	/**
	 * Starts hidden in onCreate; radioyes1 shows it and radiono1 hides it again.
	 */
	RelativeLayout CaptionPanel;
    public static final String TAG = "antivenom_dosing";
    View rootView;  
    RelativeLayout layout_reference;
    FrameLayout content;
    
    /**
     * Builds an instance with the constructor alone, so it has no window or context until the
     * system starts it as an activity.
     */
    public static antivenom_dosing newInstance() 
    {
	    return new antivenom_dosing();
    }

   
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {   
    	super.onCreate(savedInstanceState);
        // Marks the "C212" entry read with the value "1"; the adapter is opened before the update
        // and closed right after it.
        NotificationsInAppDBAdapter ndb = new NotificationsInAppDBAdapter(this);    
        ndb.Open();  
        ndb.updateNotificationMenuRead("C212", "1");
        ndb.close();
        
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);          
        // Opening the drawer reports to menuRun with 3, the same "C212" key and true.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
        	@Override
        	public void onDrawerOpened(View drawerView) 
        	{
		    	menuRun(3, "C212", true); 
        	}
        };
    
        mDrawerLayout.setDrawerListener(mDrawerToggle);		
        // The drawer icon is turned off so the home button shows the up arrow set below, which
        // onOptionsItemSelected treats as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);     		
        mDrawerToggle.syncState(); 
   		        
        Window window = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);            
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);                
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
            
        // Built before currentColor is reassigned, so the old layer uses the field's starting gray
        // 0xFF666666; swapping these steps would fade from the new color to itself.
        ColorDrawable previousDrawable = new ColorDrawable(currentColor);
        Drawable layerDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { previousDrawable,layerDrawable1 });          
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
    	Drawable layerDrawable2 = this.getResources().getDrawable(R.drawable.actionbar_bottom);            	            	
    	LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,layerDrawable2 });           	            	
		getSupportActionBar().setBackgroundDrawable(ld);            	
		// Cross-fades the bar from the gray layer to the new color layer over 20 ms; oldBackground
		// is then set to ld so any later transition starts from the current color.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });            	
		getSupportActionBar().setBackgroundDrawable(td);            	
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld;
		
		setBanner("MCI");		

		getSupportActionBar().setTitle("Antivenom Dosing Algorithm");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
    	// Inflated with a null parent so it is not attached yet; it is added to the content frame
    	// at the end of onCreate.
    	rootView = mInflater.inflate(R.layout.activity_antivenom_dosing, null, false);

       	layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
    	layout_reference.setOnClickListener(new View.OnClickListener() 
    	{
    		@Override
    		public void onClick(View v) 
    		{    			
    			String html_data = "";
    			// The reference list is wrapped in a small HTML page and sent as "reftext", with
    			// the screen name as "calcname", to CalcRefrence.
    			html_data = "<html>" +
    			            "<head>" + 
    						"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"+
    						"</head>" +
    						"<body>" +
    				       "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
    				       "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +               			
    	                   "<li>Lavonas EJ, Ruha AM, Banner W, et al. Unified treatment algorithm for the management of crotaline " +
						   "snakebite in the United States: results of an evidence-informed consensus workshop. BMC Emerg Med. 2011;11:2.</li>" + 
						   "<li>Hoffman R, Howland MA, Lewin N et al. Goldfrank's Toxicologic Emergencies, Tenth Edition. " + 
						   "McGraw-Hill Education / Medical; 2014.</li>" + 			 	                   
						   "</ul>"; 
    			html_data += "</body></html>";
    	        Intent i = new Intent(antivenom_dosing.this, CalcRefrence.class);
    	        i.putExtra("calcname", "Antivenom Dosing Algorithm");
    	        i.putExtra("reftext", html_data);
    	        startActivity(i);    			
    		}
    	});
    	result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);
		result4 = (TextView) rootView.findViewById(R.id.result4);
		sign2 = (TextView) rootView.findViewById(R.id.sign2);
    	radiosign1 = (RadioGroup)rootView.findViewById(R.id.radiosign);
        radiosign2 = (RadioGroup)rootView.findViewById(R.id.radiosign2);
        radioyes1 = (RadioButton)rootView.findViewById(R.id.radioyes1);
        radiono1 = (RadioButton)rootView.findViewById(R.id.radiono1);
        radioyes2 = (RadioButton)rootView.findViewById(R.id.radioyes2);
        radiono2 = (RadioButton)rootView.findViewById(R.id.radiono2);
        CaptionPanel = (RelativeLayout)rootView.findViewById(R.id.CaptionPanel);                  
    	CaptionPanel.setVisibility(View.GONE);
    	// Must run after the findViewById calls above, because every listener dereferences these
    	// fields when it fires.
    	radios();
    	content = (FrameLayout) findViewById(R.id.content); 
    	// Index 0 puts the inflated layout first among content's children.
    	content.addView(rootView, 0);
    }
    
    
    /**
     * Each listener acts only when its button becomes checked, except radioyes2, which also has an
     * unchecked branch.
     */
    public void radios()
    {
    	radiono1.setOnCheckedChangeListener(new OnCheckedChangeListener()
    	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked)
			{
			  result2.setText("No antivenom");
			  result3.setText("Apparent dry bite/no bite");
			  result4.setText("Recommendation: observe patient \u22658 hours, repeat labs prior to discharge, and do not administer antivenom.");									
			  CaptionPanel.setVisibility(View.GONE);
			  result2.setVisibility(View.VISIBLE);
			  result3.setVisibility(View.VISIBLE);
			  result4.setVisibility(View.VISIBLE);						  
			  // Clearing the second group drops any earlier second answer so it cannot stand
			  // beside this result; the clear fires the second group's listeners with isChecked
			  // false, which radiono2 ignores.
			  radiosign2.clearCheck();							
			}
		}
	  });
    	
    	radioyes1.setOnCheckedChangeListener(new OnCheckedChangeListener()
    	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked)
			{		    
			  // Until the second question is answered, result3 and result4 stay hidden and result2
			  // holds a prompt.
			  CaptionPanel.setVisibility(View.VISIBLE);						  
			  result3.setVisibility(View.GONE);
			  result4.setVisibility(View.GONE);			  
			  result2.setText("Please fill out the required fields!");
			  radiosign2.clearCheck();							
			}
		}
	  });
    	
    	radiono2.setOnCheckedChangeListener(new OnCheckedChangeListener()
    	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked)
			{
				// Leaves CaptionPanel visible, so the second question can still be changed to yes.
				result2.setText("No antivenom");
				result3.setText("Apparent minor envenomation");
				result4.setText("Observe patient 12-24 hours, repeat labs at 4-6 hours and prior to discharge, and do not administer antivenom.");
				result2.setVisibility(View.VISIBLE);
				result3.setVisibility(View.VISIBLE);
				result4.setVisibility(View.VISIBLE);								
			}
		}
	  });
    	
    	radioyes2.setOnCheckedChangeListener(new OnCheckedChangeListener()
    	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked)
			{	
				// The newline splits result2 into a headline and a second line.
				result2.setText("Give antivenom\nEnvenomation with indication for antivenom");
				result3.setText("Mix 4-6 vials (6-8 vials if shock or serious active bleeding) of crotaline Fab antivenom in 250 mL NS; infuse over 1 hour.");
				result4.setText("Re-examine after 1 hour. If envenomation controlled, monitor patient, perform serial examinations, and give maintenance therapy (2 vials of antivenom every 6 hours x 3 doses). See Evidence for details.");
				result2.setVisibility(View.VISIBLE);
				result3.setVisibility(View.VISIBLE);
				result4.setVisibility(View.VISIBLE);							
				radioyes2.setChecked(true);							
			}
			else
		    {
				radioyes2.setChecked(false);
		    }
		}
	  });
    }
    
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{			 
		// Each recognised id starts a screen or goes back; the method returns false on every path.
		int itemId = item.getItemId();
        if (itemId == android.R.id.home)
        {
            // The up arrow behaves the same as the hardware back button.
            super.onBackPressed();
        }
        else if (itemId == R.id.action_share)
        {
        		// A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
        		// accepts shared text.
        		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);					
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));					
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				emailIntent.setType("text/plain");
				startActivity(Intent.createChooser(emailIntent, "Share This"));
        }
        else if (itemId == R.id.action_about)
        {
			    startActivity(new Intent(antivenom_dosing.this, About.class));        			
        }
        else if (itemId == R.id.action_settings)
        {
			    startActivity(new Intent(this, Settings.class));
        }
        else if (itemId == R.id.action_send_feedback)
        {
			    // The feedback screen receives its title through the "title" extra.
			    Bundle b = new Bundle();						
			    b.putString("title", "Send Feedback");							
                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(b);
                startActivity(feedback);						
        }
        else if (itemId == R.id.action_send_feedback)
        {
			    if(isNetworkAvailable() == true)
			    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));    					
			    else
			    Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();						
        }
          
        return false;
    }
    
	
	private boolean isNetworkAvailable() 
	{
	    // getActiveNetworkInfo returns null when no network is active, which the null check below
	    // covers.
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
	
	@Override
    public void onBackPressed() 
	{	       
        super.onBackPressed();	        
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{     
	    super.onCreateOptionsMenu(menu);
        // When the activity was started with the extra "frmsrch" equal to "y", the inherited
        // menuSearch item is hidden; with no extras or any other value it stays as set by the
        // superclass.
        Bundle extras = getIntent().getExtras();
        String frmsrch = null;
        if(extras != null)
        {
        	frmsrch = extras.getString("frmsrch");
        	if(frmsrch != null && frmsrch.equals("y"))        		
        		menuSearch.setVisible(false);        	
        }    
 		return true;
	}
	
	/**
	 * Created while the activity is constructed, so it posts to that thread's looper;
	 * drawableCallback uses it for scheduled drawable frames.
	 */
	private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Opaque gray in ARGB form, read once in onCreate as the starting bar color before it is
     * replaced.
     */
    private int currentColor = 0xFF666666;            

    /**
     * Sends each drawable invalidation to the action bar background and routes frame scheduling
     * and cancelling through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() 
    {
		@Override
		public void invalidateDrawable(Drawable who) 
		{
	    getSupportActionBar().setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) 
		{
		    handler.postAtTime(what, when);
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) 
		{
		    handler.removeCallbacks(what);
		}
    };	
}
