/*
 * Shows the Bristol Stool Form Scale inside the parent activity's content frame and reports the
 * stool type the user taps. onCreate marks a notification entry as read and sets up the drawer
 * toggle, status bar colour and a fading action bar colour. It then inflates the scale layout,
 * wires the reference row to a reference screen, and wires seven radio buttons that each write a
 * fixed result text into one TextView. That text is saved under the key "Result" in
 * onSaveInstanceState and put back in onCreate, so the last result survives a rotation. The
 * options menu handles back, share, about, settings, feedback and rate, and hides search when the
 * launching intent carries "frmsrch" = "y".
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BristolStoolScale extends MainActivity 
{	

	public static final String TAG = "BristolStoolScale";

	FrameLayout content;
	View rootView;
	/**
	 * Built with no looper argument, so it posts to the looper of the thread that creates the
	 * activity; drawableCallback uses it to run a drawable's scheduled steps.
	 */
	private final Handler handler = new Handler();
	/**
	 * Background the action bar fades from; after onCreate it holds the current background, so a
	 * later colour change would fade from what is shown.
	 */
	private Drawable oldBackground = null;
	/**
	 * Opaque gray used only for the starting layer of the fade; onCreate replaces it with the new
	 * colour before building the target layer.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Forwards a drawable's redraw requests by setting it again as the action bar background, and
	 * forwards its timed steps to handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable scheduling times use the uptime clock, which is the clock
			// Handler.postAtTime expects, so the value passes through unchanged.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	public static BristolStoolScale newInstance() 
	{

		BristolStoolScale f = new BristolStoolScale();

		return f;

	}
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        // The drawer and the content frame looked up below are not inflated in this class, so
	        // they exist only once the parent's onCreate has run.
	        super.onCreate(savedInstanceState);
	        
		    //Update Notifications
	        NotificationsInAppDBAdapter mNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
			// The adapter is opened just for this one update and closed straight after, so no
			// database handle outlives onCreate.
			mNotificationsInAppDBAdapter.Open();
			mNotificationsInAppDBAdapter.updateNotificationMenuRead("C147", "1");
			mNotificationsInAppDBAdapter.close();
	        
	        
	        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			// Stored in the inherited mDrawerToggle field; opening the drawer hands control to
			// menuRun with this screen's "C147" key.
			mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
					R.string.drawer_open, R.string.drawer_close) {

				@Override
				public void onDrawerOpened(View drawerView) {
					menuRun(3,"C147",true);
				}

			};

			drawerLayout.setDrawerListener(mDrawerToggle);
			// With the drawer indicator off, the up arrow enabled further down is shown, and
			// tapping it arrives in onOptionsItemSelected as android.R.id.home.
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();
	        
			/* Changing Status Bar Color*/
			Window window = this.getWindow();
			// setStatusBarColor only takes effect when the window draws the system bar backgrounds
			// and the translucent status flag is cleared, so both flags are set first.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			/* Setting Status Bar Color Programmatically : END*/
			
			/* For fading effect when ActionBar background color changes*/

		    ColorDrawable transparentDrawable = new ColorDrawable(currentColor);
		    // Each background is a two-layer stack: a solid colour with the actionbar_bottom
		    // drawable drawn over it; this one uses the starting gray.
		    Drawable noDrawableTst = getResources().getDrawable(R.drawable.actionbar_bottom);
		    oldBackground = new LayerDrawable(new Drawable[] { transparentDrawable,noDrawableTst });
		   
		    currentColor = Color.parseColor("#FF097679");
		    ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		    Drawable noDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,noDrawable });
		    
		    this.getSupportActionBar().setBackgroundDrawable(ld);
		      
		    // Cross-fades from the gray stack to the new colour stack. startTransition(20) runs
		    // the fade over 20 ms, so the change looks almost instant.
		    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		    
		    this.getSupportActionBar().setBackgroundDrawable(td);
		    td.startTransition(20);
		    
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			oldBackground = ld;
		    /* Fading effect when ActionBar background color changes END*/
			
            setBanner("MCI");
	        
	        // Set up the action bar.
	        getSupportActionBar().setTitle("Bristol Stool Form Scale");
	        
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	     	        
	        // Inflated with no parent and attached by hand below; without a parent, the root's
	        // layout_* attributes from the XML are not applied.
	        LayoutInflater inflater = (LayoutInflater)this.getSystemService(BristolStoolScale.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.bristolstoolscale, null, false);
			
			
			RelativeLayout reference_layout = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
			reference_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Builds a small HTML page with a viewport meta tag and a reference list, and
					// passes it to CalcRefrence as "reftext" together with the title as
					// "calcname".
					String reference = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
					   reference += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
					   reference += "<li>Lewis SJ, Heaton KW. Stool form scale as a useful guide to intestinal transit time. Scand J Gastroenterol. 1997;32(9):920-4.</li><br />";
					   reference += "<li>National Collaborating Centre for Women's and Children's Health (UK). Constipation in Children and Young People: Diagnosis and Management of Idiopathic Childhood Constipation in Primary and Secondary Care. London: RCOG Press; 2010. (NICE Clinical Guidelines, No. 99.) Appendix G, Bristol Stool Form Scale. Available from: https://www.ncbi.nlm.nih.gov/books/NBK65370/</li>";
					   reference += "</ul>";
					   reference += "<br />";
					   reference = reference + "</body></html>";
					   Intent i_reference = new Intent(BristolStoolScale.this,CalcRefrence.class);
					   i_reference.putExtra("calcname","Bristol Stool Form Scale");
					   i_reference.putExtra("reftext",reference);
						startActivity(i_reference);
						
				}
			});
			
			// Final so the click listeners below can capture it. The prompt text set below stays
			// until a type is tapped, or until the text shown before a rotation is put back.
			final TextView Result = (TextView) rootView.findViewById(R.id.brstlstlsrslt_txtvw);
			RadioButton rb_shln_type1 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_shln);
			RadioButton rb_ssl_type2 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_ssl);
			RadioButton rb_lscs_type3 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_lscs);
			RadioButton rb_lsssh_type4 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_lssss);
			RadioButton rb_sbce_type5 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_sbce);
			RadioButton rb_fpres_type6 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_fpres);
			RadioButton rb_wspel_type7 = (RadioButton) rootView.findViewById(R.id.brstlstls_stltyprb_wspel);
			
			// The prompt is set first and replaced only on a restore; onSaveInstanceState always
			// writes "Result", so a restored bundle carries the text that was on screen.
			Result.setText("Diagnostic Result" + "\n" + "Please fill out required fields.");
			if (savedInstanceState != null)
				Result.setText(savedInstanceState.getCharSequence("Result"));
			
			// Each of the seven listeners writes one fixed two-line text, so the result always
			// reflects the last button tapped. Example: tapping the third button shows "Diagnostic
			// Result" over "Type 3 (Normal)".
			rb_shln_type1.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 1 (Associated with constipation)");
				}				
			});
			
			rb_ssl_type2.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 2 (Associated with constipation)");
				}				
			});
			
			rb_lscs_type3.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 3 (Normal)");
				}				
			});
			
			rb_lsssh_type4.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 4 (Normal)");
				}				
			});
			
			rb_sbce_type5.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 5 (Associated with diarrhea to some degree)");
				}				
			});
			
			rb_fpres_type6.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 6 (Associated with diarrhea)");
				}				
			});
			
			rb_wspel_type7.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{								
						Result.setText("Diagnostic Result" + "\n" + "Type 7 (Associated with diarrhea)");
				}				
			});
			
			
			
			// The frame comes from the parent's layout; index 0 places the scale view first in
			// child order, under any views already in the frame.
			content = (FrameLayout) findViewById(R.id.content);
	        content.addView(rootView, 0);
	        
	  
	    }

	

	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Intent share,about,settings,feedback,rate;
			switch(item.getItemId())
			{
			case android.R.id.home:
				// The up arrow behaves exactly like the system back button.
				super.onBackPressed();
				break;
				
				case R.id.action_share:
				    // Plain-text share whose subject and body come from string resources, offered
				    // through a chooser titled "Share This".
				    share = new Intent(Intent.ACTION_SEND);
				    share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
				    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				    share.setType("text/plain");
				    
				    startActivity(Intent.createChooser(share, "Share This"));
					break;
					case R.id.action_about:
					about = new Intent(BristolStoolScale.this,About.class);  
					startActivity(about);      
					break;
				case R.id.action_settings:
					settings = new Intent(BristolStoolScale.this,Settings.class);  
					startActivity(settings);  
					break;
				case R.id.action_send_feedback:
					// The feedback screen receives its title through a bundle under the key
					// "title".
					Bundle bundle = new Bundle();
					bundle.putString("title", "Send Feedback");
					feedback = new Intent(BristolStoolScale.this,PostFeedback.class); 
					feedback.putExtras(bundle);                    
					startActivity(feedback);  
					break;
				case R.id.action_rate:
					
					// The store link is opened only when a connected network exists; otherwise a
					// short toast is shown and nothing is launched.
					if (isNetworkAvailable()) 
					{  
						rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));  
				    MainActivity.startLink(BristolStoolScale.this, rate);   
					} 
					else {  
					Toast.makeText(BristolStoolScale.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();   
					}
					break;
			}
			return false;
		}
	    private boolean isNetworkAvailable() {  
	        // getActiveNetworkInfo returns null when there is no active network, so that case
	        // yields false before isConnected is called.
	        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	        }
	    @Override
	    public void onBackPressed()
	    {
	 	   super.onBackPressed();
	    }
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState)
	    {
	    	super.onSaveInstanceState(outState);
	    	// Reads the text back through rootView, which onCreate sets, under the same "Result"
	    	// key that onCreate restores.
	    	outState.putCharSequence("Result", ((TextView) rootView.findViewById(R.id.brstlstlsrslt_txtvw)).getText());
	    }
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	
	    	// menuSearch is an inherited field and is touched only after the parent has built the
	    	// menu.
	    	super.onCreateOptionsMenu(menu);
	           
	        Bundle extras = getIntent().getExtras();
	        
	        if(extras!=null)
	        {
				String tempfrmsrh = extras.getString("frmsrch");
		        
				// Search is hidden only for the exact value "y"; a missing extras bundle, a
				// missing key or any other value leaves it visible.
				if (tempfrmsrh!=null && tempfrmsrh.equals("y")) {
					menuSearch.setVisible(false);
				}
				
	        }
	        
		    return true;
		}
}
