/*
 * Shows a lookup screen that fills a spinner with food items read through MedicalCalcDBAdapter and
 * prints the stored biological value of the selected item. onCreate marks notification key "C65"
 * read and sets up the drawer, action bar and status bar. It then loads the foods into two
 * index-aligned lists, display names and food ids, each starting with a placeholder. The calculate
 * button turns the spinner position into an id, queries that row and shows the result. The reset
 * button returns to the placeholder. The inflated view is added to the content frame last.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class Biological_Food_Values extends MainActivity {
	public final static String TAG = "Biological_Food_Values"; 


	FrameLayout content;
	RelativeLayout  layout_reference;	
	View rootView;
	/**
	 * Result text built by the calculate listener and shown right after it is built; each lookup
	 * overwrites it.
	 */
	protected String strText;
	/**
	 * Assigned in onCreate and read by both button listeners.
	 */
	private Spinner spinner1;

	   // Creates a new instance
    public static Biological_Food_Values newInstance() {
    	Biological_Food_Values fragment = new Biological_Food_Values();
        return fragment;
    }
    
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	   {
		   super.onCreate(savedInstanceState);

		     
		    //Mark this Menu to open 
			NotificationsInAppDBAdapter objnn = new NotificationsInAppDBAdapter(this);
			// Opened, updated with "1" for key "C65" and closed straight away, so no handle
			// outlives this step.
			objnn.Open();
			objnn.updateNotificationMenuRead("C65", "1");
			objnn.close();
			//Mark this Menu to open 
	  		ListView drawerList = (ListView)findViewById(R.id.left_drawer);
			
			// Activate a menu item when it is selected
			drawerList.setItemChecked(3, true);
			
			DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
					R.string.drawer_close) {
					
				@Override
				public void onDrawerOpened(View drawerView) {
					// Opening the drawer runs menuRun with key "C65".
					menuRun(3,"C65",true);		
				}
			};
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();
			
			getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Biological_values_of_various_food_items)));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		    rootView = inflater.inflate(R.layout.biological_food_value, null, false);
	                
		   // The reference area opens CalcRefrence when tapped.
		   layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
				
	       layout_reference.setOnClickListener(new View.OnClickListener() 
	       {
	          	public void onClick(View v) 
	          	{
	 		      // Go to Calc Ref 	      
					Intent pro_intent = new Intent(Biological_Food_Values.this,CalcRefrence.class);
					startActivity(pro_intent);
					   				
				}
		   });
		     
			 // Colour the status bar
		    	Window window = getWindow();
		    		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    		// Drawing system bar backgrounds and clearing translucency are both required
		    		// before the status bar colour shows.
		    		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			 
			    // Actionbar Color Animation
			       
			     ColorDrawable cd = new ColorDrawable(currentColor);
			     Drawable Bottom_cd = getResources().getDrawable(R.drawable.actionbar_bottom);
			     // currentColor still has its initial 0xFF666666 here and is replaced on the next
			     // line, so the fade runs from that colour to the parsed one over 20 milliseconds.
			     oldBackground = new LayerDrawable(new Drawable[] { cd, Bottom_cd});
			     currentColor = Color.parseColor("#FF097679") ;// MCI Clr code
			     
				ColorDrawable cdNew = new ColorDrawable(currentColor);
				Drawable Bottom_cdNew =  getResources().getDrawable(R.drawable.actionbar_bottom);
				LayerDrawable newBackground = new LayerDrawable(new Drawable[] { cdNew, Bottom_cdNew});
					
				getSupportActionBar().setBackgroundDrawable(newBackground);
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

				getSupportActionBar().setBackgroundDrawable(td);
				td.startTransition(20);
			       
				getSupportActionBar().setDisplayShowTitleEnabled(true);		    
				
				// oldBackground now matches the background being shown.
				oldBackground = newBackground;
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				setBanner("C65I");
			
	       		 TextView respiresult=(TextView)rootView.findViewById(R.id.respiresult);
			
	       		 spinner1=(Spinner)rootView.findViewById(R.id.spinner1);
	         	// list holds spinner labels and Foodlist the matching food ids. Index 0 of each is
	         	// a placeholder, the prompt text and "0", so spinner position n selects
	         	// Foodlist.get(n).
	         	final List<String> list = new ArrayList<String>();
	        	final List<String> Foodlist = new ArrayList<String>();
	        	
				MedicalCalcDBAdapter mMedicalCalcDBAdapter = new MedicalCalcDBAdapter(this);
				mMedicalCalcDBAdapter.Open();
				Cursor mFoodValues =  mMedicalCalcDBAdapter.fetchAllFoodValues();
				// On an empty cursor getCount is 0, so the loop below reads nothing and only the
				// placeholders remain.
				mFoodValues.moveToFirst();
				
				list.add("---" + getResources().getString(R.string.Select_Food_Item)+"---");
				Foodlist.add("0");
				
				// Reads one row per pass and advances except after the last row, so exactly
				// getCount rows are read. With 3 rows, list becomes the prompt plus 3 names and
				// Foodlist "0" plus 3 ids; choosing position 2 later looks up the second row's id.
				for (int i = 0; i < mFoodValues.getCount(); i++) 
				{
					// Read Value
					list.add(mFoodValues.getString(mFoodValues.getColumnIndex("food_item")).trim());
					Foodlist.add(mFoodValues.getString(mFoodValues.getColumnIndex("food_id")).trim());
					if (!(mFoodValues.isLast())) 
					{
						// Move to Next Position
						mFoodValues.moveToNext();
					}													
				}
				// The cursor and adapter are closed once the lists are filled; the lists keep
				// plain strings only.
				mFoodValues.close();
				mMedicalCalcDBAdapter.close();
				// Applying the Custom Adapter to the spinner.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1,list);
				dataAdapter.setDropDownViewResource(R.layout.spinner_item);
				
				spinner1.setAdapter(dataAdapter);
				
				final Button btncalctemp=(Button)rootView.findViewById(R.id.btncalctemp);
				
				Button btnreset=(Button)rootView.findViewById(R.id.btnreset);
				
				btnreset.setOnClickListener(new View.OnClickListener() 
				{     
					@Override
					public void onClick(View v)
					{
						// Reset returns to the placeholder at position 0 and clears the shown
						// result.
						spinner1.setSelection(0);
						respiresult.setText("");	  
					}
				});
				
				btncalctemp.setOnClickListener(new View.OnClickListener() 
				{   
					@Override
				
					public void onClick(View v)
					{
						
						// The placeholder is detected by rebuilding its text from the same
						// resource; any other selection goes on to the lookup.
						if(!spinner1.getSelectedItem().toString().trim().equals("---" + getResources().getString(R.string.Select_Food_Item)+"---"))
						{

							// A new adapter is opened per click and closed together with its
							// cursor before the text is shown.
							MedicalCalcDBAdapter mFoodValuesDBAdapter = new MedicalCalcDBAdapter(Biological_Food_Values.this);
							mFoodValuesDBAdapter.Open();
							// The spinner position indexes Foodlist directly because both lists
							// share the placeholder at index 0.
							Cursor mdrugdocuments= mFoodValuesDBAdapter.fetchFoodValueByID(Foodlist.get(spinner1.getSelectedItemPosition()));

			    			// Only the first matching row is read; when no row matches, the label
			    			// is followed by "0" with no space.
			    			if(mdrugdocuments.getCount() != 0)
				    		{
	 							mdrugdocuments.moveToFirst();

		    					// The stored Biological_Value text is trimmed and appended after a
		    					// single space.
		    					strText  =  getResources().getString(R.string.Biological_Value_is) + " " + mdrugdocuments.getString(mdrugdocuments.getColumnIndex("Biological_Value")).trim();

					    	}
			    			else
			    			
				    			{
				    				strText  =  getResources().getString(R.string.Biological_Value_is) + "0" ;

				    			}
			    			mdrugdocuments.close();
			    			mFoodValuesDBAdapter.close();
			    			respiresult.setText(strText);

						} else
						{
							// With the placeholder selected, a centred toast asks for a food item
							// and the result text stays as it was.
							Toast toast = Toast.makeText(Biological_Food_Values.this,
									getResources().getString(R.string.Please_Select_Food_Item), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();					
						} 
									  
					}
				});
	
        	 // Adding LayoutView
            content = (FrameLayout) findViewById(R.id.content);
            content.addView(rootView, 0);
		}  
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	            
	int itemId = item.getItemId();
	
	// The up arrow is passed to the base class's back handling.
	if (itemId == android.R.id.home) {
		
		 // Go to Previous Activity
	   super.onBackPressed();
	} else if (itemId == R.id.action_share) {
			// Share Content with Friends
			Intent iShare = new Intent(Intent.ACTION_SEND);
			iShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			iShare.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			iShare.setType("text/plain");
			startActivity(Intent.createChooser(iShare, "Share This"));
	} else if (itemId == R.id.action_about) {
	    	Intent i = new Intent(Biological_Food_Values.this, About.class);
		startActivity(i);
	} else if (itemId == R.id.action_settings) {
	    	Intent i1 = new Intent(Biological_Food_Values.this,Settings.class);
		startActivity(i1);
	} else if (itemId == R.id.action_send_feedback) {
	// Send Feedback
		Bundle mBundle = new Bundle();
		mBundle.putString("title", "Send Feedback");
		Intent intent = new Intent(Biological_Food_Values.this, PostFeedback.class);
		intent.putExtras(mBundle);
		startActivity(intent);	
	} else if (itemId == R.id.action_rate) {
		// The store link is opened only with a connected network; otherwise a toast reports that
		// connectivity is unavailable.
		if (isNetworkAvailable()) {
			final String appPackageName = "com.galdalio"; // package name of the app
			MainActivity.startLink(Biological_Food_Values.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName)));
		} else {
			Toast.makeText(Biological_Food_Values.this, "Internet connectivity currently not available.",
					Toast.LENGTH_SHORT).show();
			}    
	}
	// false is returned for every item, whether or not a branch above acted on it.
	return false;
	}
	
    /**
     * Reports a connection only when an active network exists and is connected; a null from
     * getActiveNetworkInfo counts as offline.
     */
    private boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager
    	= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The search item is hidden only when the launch intent has extra "frmsrch" equal to "y";
		// otherwise it stays visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String  mfrmSearch = extras.getString("frmsrch");
			if (mfrmSearch != null)
			{
				if (mfrmSearch.equals("y"))
				{
						menuSearch.setVisible(false);
				}							
			}									
		} 
		return true;
	}
    
	/**
	 * Bound to the constructing thread's looper, so runnables scheduled through drawableCallback
	 * run on that thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	// The current (ActionBar) background color
	private int currentColor = 0xFF666666;
    
	/**
	 * Callback for an action bar drawable: each invalidate installs that drawable as the
	 * background again, and frames are scheduled through handler.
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
			// Drawable scheduling times use the uptimeMillis base that postAtTime expects, so when
			// passes through unchanged.
			handler.postAtTime(what, when);

		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) 
		{
			handler.removeCallbacks(what);
		}

	};
	
	
    //round numbers to decimal places....
    public double roundnum(double value, int places) 
	{
	    // Scales by 10 to the power places, rounds to the nearest whole number and scales back:
	    // 3.14159 with places 2 becomes 314.159, rounds to 314, then 3.14. With places 0 the scale
	    // is 1, so the value is rounded to a whole number.
	    double temp = Math.pow(10, places);
	    return Math.round(value * temp) / temp;		
	}
}
