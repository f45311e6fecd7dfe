/*
 * Shows the normal albumin range for an age chosen from a spinner, on a screen built on
 * MainActivity. onCreate marks the notification entry "C84" as read, sets up the drawer toggle,
 * the status bar and a fading action bar background, and shows the "MCI" banner. It then inflates
 * the calculator layout, wires the reference link and the result button, and adds the view to the
 * inherited content frame. The result button reads only the spinner position, and
 * onOptionsItemSelected handles home, share, about, settings, feedback and rate.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Albumin extends MainActivity{
	public static final String TAG = "Albumin";
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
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
	public static Albumin newInstance() {

		Albumin frag = new Albumin();

		return frag;
	}
	
    private Spinner spinner1,spinner2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The adapter is opened just for this one update and closed right after it, before any
    	// view setup.
    	NotificationsInAppDBAdapter notificationsdb = new NotificationsInAppDBAdapter(Albumin.this);
		notificationsdb.Open();
		notificationsdb.updateNotificationMenuRead("C84", "1");
		notificationsdb.close();
		
    	ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Row 3 of the drawer list is checked, matching the index 3 passed to menuRun when the
		// drawer opens.
		drawerList.setItemChecked(3, true);

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		drawerLayout, /* DrawerLayout object */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C84", true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// The toggle is built with its indicator turned off, and syncState runs after the listener
		// is set so the toggle matches the drawer's current state.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only with the system-bar-background flag added and
        // translucent status cleared, hence the order of these calls.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
    	
    	// The starting layer pairs the gray in currentColor with the bottom edge drawable; it
    	// becomes the first frame of the transition below.
    	ColorDrawable colorDrawable = new ColorDrawable(currentColor);
    	Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    	LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
    	oldBackground = ld;

    	currentColor = Color.parseColor("#FF097679");
    	colorDrawable = new ColorDrawable(currentColor);
    	bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    	LayerDrawable ldNew = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
    	getSupportActionBar().setBackgroundDrawable(ldNew);
    	// The TransitionDrawable fades from the gray layer to the new one; it replaces ldNew as
    	// the bar background, and startTransition(20) runs the fade over 20 milliseconds.
    	TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ldNew});

    	getSupportActionBar().setBackgroundDrawable(td);

    	td.startTransition(20);
    	 	    
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	
    	getSupportActionBar().setDisplayShowTitleEnabled(true);

    	// oldBackground now holds the layer that ends up on screen.
    	oldBackground = ldNew;

    	setBanner("MCI");
    	
    	getSupportActionBar().setTitle("Normal values of Albumin");
    	// enable the Activity Icon as a button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is attached to the content frame only at the end of
        // onCreate.
        rootView = inflater.inflate(R.layout.lactate_dehydrogenase, null);
        
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);   
		
        // Tapping the reference block opens CalcRefrence.
        layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Albumin.this, CalcRefrence.class);					
				startActivity(i);
				
			}
		});
        
        final Spinner age_spinner;
        Button bt_Reasult;
        age_spinner = (Spinner)rootView.findViewById(R.id.age_spinner);
        bt_Reasult = (Button)rootView.findViewById(R.id.btn_result);
        RadioButton radioMale = (RadioButton)rootView.findViewById(R.id.radioMale); 
        RadioButton radioFemale = (RadioButton)rootView.findViewById(R.id.radioFemale); 
        RadioGroup radioGender = (RadioGroup)rootView.findViewById(R.id.radioGender);
        
        // The result handler never reads gender, so the gender group, both radio buttons and rel
        // are hidden.
        RelativeLayout rel = (RelativeLayout)rootView.findViewById(R.id.rel);
        rel.setVisibility(View.GONE);
        radioGender.setVisibility(View.GONE);
        radioMale.setVisibility(View.GONE); radioFemale.setVisibility(View.GONE);
        
        final TextView txt_result = (TextView)rootView.findViewById(R.id.txt_result);
        
        // Index 0 is a prompt, and indices 1 to 3 line up with the branches in the click handler.
        String[] sampleAge =
    		{

    				"---Select Age---","Newborn","1 years","4 years and older"

    		};


    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,sampleAge);
     arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    
     age_spinner.setAdapter(arrayAdapter);
     bt_Reasult.setOnClickListener(new View.OnClickListener() {
    	 
 		@Override
 		public void onClick(View v) {
 			
 			txt_result.setText("");
 			
 			// Worked case: picking "1 years" gives position 2 and the text 3.5-5.0 g/dL, while
 			// position 0 shows a toast and leaves the result blank. The text is cleared first so a
 			// stale range does not stay after a new tap.
 			if(age_spinner.getSelectedItemPosition()==0){
 				Toast.makeText(getApplicationContext(), "Please Select Age.", Toast.LENGTH_SHORT).show();
 				txt_result.setText("");
 				
 			}
 			else if(age_spinner.getSelectedItemPosition()==1){
 				txt_result.setText("Normal values of Albumin :  2.5-5.0(g/dL)");
 			}
 			else if(age_spinner.getSelectedItemPosition()==2){
 				txt_result.setText("Normal values of Albumin :  3.5-5.0(g/dL)");
 			} 
 			else if(age_spinner.getSelectedItemPosition()==3){
 				txt_result.setText("Normal values of Albumin :  3.7-5.0(g/dL)");

 			}  
 		}
 	  });
     
     content = (FrameLayout) findViewById(R.id.content);
     // Index 0 places the view first among the frame's children, so any child added later draws on
     // top of it.
     content.addView(rootView, 0);
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	   // Each branch breaks out, and the method returns false in every case.
    	   switch(item.getItemId())
           {
            case android.R.id.home:
            	// Home acts like the back button and leaves this screen.
            	super.onBackPressed();
               break;

            case R.id.action_share:{                
                  // Share sends plain text, with subject and body taken from string resources,
                  // through a chooser titled "Share This".
                  Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                  sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                  sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                  sendIntent.setType("text/plain");
                  startActivity(Intent.createChooser(sendIntent, "Share This"));
                }
                break;
            case R.id.action_about:
               Intent intent = new Intent(this,About.class);
               startActivity(intent);
                 break;
            case R.id.action_settings: 
            	Intent sett_intent = new Intent(this,Settings.class);
                startActivity(sett_intent);
                   break;
                   
            case R.id.action_send_feedback: {
            	// The feedback screen gets its title through the "title" extra.
            	Bundle bundle = new Bundle();
				bundle.putString("title", "Send Feedback");
				Intent i = new Intent(this, PostFeedback.class);
				i.putExtras(bundle);
				startActivity(i);
                   break;
                   }

            case R.id.action_rate: {
                Intent marketIntent;
                     // The store page opens only when isNetworkAvailable reports a connected
                     // active network; otherwise a toast explains why and nothing is launched.
                     if(isNetworkAvailable()){

                       marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                                   .parse("market://details?id=com.galdalio"));
                     MainActivity.startLink(Albumin.this, marketIntent);
                    }
                     else{
                    Toast toast =Toast.makeText(Albumin.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                     toast. show();
                       }
                }
                   break;
           }
    	
    	return false;
    }
    
    private boolean isNetworkAvailable() {
		
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active network counts only when it is connected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Extras are optional: with none, or with "frmsrch" set to anything other than "y", the
        // search item keeps its state, and only "y" hides it. The inherited menu setup runs first.
        Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{					
			final String fromssearch = extras.getString("frmsrch");

			if(fromssearch !=null && fromssearch.equals("y"))
			{
				menuSearch.setVisible(false);
			}

		}  
        
        return true;
    }

}
