/*
 * Shows a thyroid test reference lookup screen inside the drawer layout it inherits from
 * MainActivity. onCreate styles the status bar and the action bar, inflates the layout into the
 * content frame and fills two spinners: one with age labels read from the database, one with five
 * fixed test names. Enter looks up the database row for the chosen age and shows the chosen test's
 * value with its unit, and reset clears the screen. The age spinner relies on a parallel id list
 * built in the same order as its labels. The options menu opens sharing, about, settings, feedback
 * and rating screens.
 */
package com.galdalio;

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

/**
 * The drawer, banner, mDrawerToggle, menuSearch and menuRun used below all come from MainActivity.
 */
public class ThyroidTest extends MainActivity {
	public static final String TAG = "ThyroidTest";
	public static ThyroidTest newInstance() {
		ThyroidTest fragment = new ThyroidTest();
		return fragment;
	}
	
	FrameLayout content;
	
	RelativeLayout layout_reference;
	
	private final Handler handler = new Handler();
	
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	/**
	 * Every invalidation sets the drawable again as the action bar background, and animation steps
	 * are posted to or removed from the activity's handler at the requested uptime.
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
	
	public ThyroidTest() {

	}
	
	private Spinner spinner1,spinner2;
	View rootView;


	

	@SuppressWarnings({ "deprecation" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView MainList 	= (ListView)findViewById(R.id.left_drawer);
		// Marks position 3 of the drawer list as the current entry, the same index passed to
		// menuRun when the drawer opens.
		MainList.setItemChecked(3, true);
		
		NotificationsInAppDBAdapter objnoti 	= new NotificationsInAppDBAdapter(this);
		objnoti.Open();	
		// Opens the adapter, marks notification menu "C43" as read and closes it again, so each
		// visit to this screen updates that entry.
		objnoti.updateNotificationMenuRead("C43", "1");
		objnoti.close();

		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		    
		mDrawerToggle = new ActionBarDrawerToggle(ThyroidTest.this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			
			/** Called when a drawer has settled in a completely open state. */
	        @Override
	        public void onDrawerOpened(View drawerView) {
	            ThyroidTest.this.menuRun(3, "C43", true);
	        }
		};

		// Set the drawer toggle as the DrawerListener
		
		drawerLayout.setDrawerListener(mDrawerToggle);
		
		// With the drawer indicator off, the up arrow enabled below shows instead, and its home
		// click is handled in onOptionsItemSelected as a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		//Set Title Bar Name
		this.getSupportActionBar().setTitle("Thyroid Test Calculator");
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The view is inflated with no parent and is only attached at the end of onCreate, added
		// at index 0 of the content frame.
		rootView 		= ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.thyroidtest, null, false);
		
		layout_reference		= (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 Intent intRef = new Intent(ThyroidTest.this, CalcRefrence.class);
				 ThyroidTest.this.startActivity(intRef);
				 
			}
		});
		
		
		/*-------Banner------------------------*/
		
		
		setBanner("MCI");
		
		
		//---Status bar decor---//
		
		Window window = getWindow();
		
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		
		// The color only takes effect because the system-bar-backgrounds flag was added and the
		// translucent flag cleared just before.
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		//---Status bar decor---//
		
		
		
		//---Header Decor---//
		
       
		ColorDrawable oldColor = new ColorDrawable(currentColor);
	    Drawable oldbottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    // The starting background is the grey currentColor layered under the shared bottom
	    // drawable, which gives the transition a start frame.
	    oldBackground = new LayerDrawable(new Drawable[] { oldColor, oldbottomDrawable });
	    
        currentColor = Color.parseColor("#FF097679");
        
		
		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newbottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColor, newbottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newBackground);
       
        // Replaces the plain background set just above with a cross-fade from the grey layer to
        // the teal layer lasting 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
       
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        // Keeps the teal background as the start point for any later transition.
        oldBackground = newBackground;
		
		//----end--Header Decor---//
		
		
		final TextView thyroidtestres = (TextView) rootView.findViewById(R.id.thyroidtestres);
	   
		spinner1=(Spinner) rootView.findViewById(R.id.spinner1);

		List<String> labels = new ArrayList<String>();

		// Parallel to labels: index i holds the id of the row whose age is label i, so a spinner
		// position can be turned into a row id.
		final List<String> AgeVallist = new ArrayList<String>();

		
		MedicalCalcDBAdapter objintet 		= new MedicalCalcDBAdapter(this);
		objintet.Open();
		Cursor Cursorthyroidtest 		= objintet.fetchAllthyroidtest();

		// The loop runs getCount times and only moves on while not on the last row, so each row is
		// read once. An empty table skips the loop and leaves both lists empty.
		Cursorthyroidtest.moveToFirst();
		for (int i = 0; i < Cursorthyroidtest.getCount(); i++) 
		{
		labels.add(Cursorthyroidtest.getString(Cursorthyroidtest.getColumnIndex("age")).trim());	
		AgeVallist.add(Cursorthyroidtest.getString(Cursorthyroidtest.getColumnIndex("id")).trim());
		if(!Cursorthyroidtest.isLast())
			Cursorthyroidtest.moveToNext();
		}
		Cursorthyroidtest.close();
		objintet.close();

// Creating adapter for spinner
ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1
, labels);
// Drop down layout style
dataAdapter.setDropDownViewResource(R.layout.spinner_item);
// attaching data adapter to spinner
spinner1.setAdapter(dataAdapter);   
		
		
		
		
		spinner2=(Spinner) rootView.findViewById(R.id.spinner2);

// These names must match the strings compared in the enter handler exactly, or a selection shows
// no result.
labels = new ArrayList<String>();

labels.add("T4");
labels.add("Free T4");
labels.add("T3");
labels.add("TSH");
labels.add("TBG");

// Creating adapter for spinner
ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1
, labels);
// Drop down layout style
dataAdapter1.setDropDownViewResource(R.layout.spinner_item);
// attaching data adapter to spinner
spinner2.setAdapter(dataAdapter1);

/**
 * ENTER BUTTON CLICK EVENT
 */

final Button btnenter=(Button)rootView.findViewById(R.id.btnenter);	

/**
 * RESET BUTTON CLICK EVENT
 */
final Button btnreset=(Button)rootView.findViewById(R.id.btnreset);	
// Reset clears the result text and puts both spinners back on their first entry.
btnreset.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v)
	{thyroidtestres.setText("");
		spinner1.setSelection(0);
		
		spinner2.setSelection(0);
		
	}

	});



btnenter.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	
		MedicalCalcDBAdapter objint 		= new MedicalCalcDBAdapter(ThyroidTest.this);
		objint.Open();
		// The spinner position indexes the parallel id list. For example, choosing the third age
		// label gives position 2, and AgeVallist.get(2) is the id read from the third row.
		Cursor c = objint.fetchthyroidtestByID(AgeVallist.get(spinner1.getSelectedItemPosition()));
		c.moveToFirst();
		// When no row matches, the previous result text stays as it is.
		if(c.getCount()==0){}
		else{
			// Exactly one of these branches runs, since the five names differ. Each one maps a
			// name to a column and a unit; for example, "Free T4" reads free_t4 and shows "Result
			// = <value> ng/dL".
			if(spinner2.getSelectedItem().toString().trim().equals("T4"))
			{	
				String t = c.getString(c.getColumnIndex("t4")).trim();
			    thyroidtestres.setText("Result = "+t+" mcg/dL");
		    	}
			if(spinner2.getSelectedItem().toString().trim().equals("Free T4"))
			{	
				String t = c.getString(c.getColumnIndex("free_t4")).trim();
				thyroidtestres.setText("Result = "+t+" ng/dL");
		    	}
			if(spinner2.getSelectedItem().toString().trim().equals("T3"))
			{	
				String t = c.getString(c.getColumnIndex("t3")).trim();
				   thyroidtestres.setText("Result = "+t+" ng/mL");
		    	}
			if(spinner2.getSelectedItem().toString().trim().equals("TSH"))
			{	
				String t = c.getString(c.getColumnIndex("tsh")).trim();
				   thyroidtestres.setText("Result = "+t+" \u03BCg/ml");
		    	}
			if(spinner2.getSelectedItem().toString().trim().equals("TBG"))
			{	
				String t = c.getString(c.getColumnIndex("tbg")).trim();
				   thyroidtestres.setText("Result = "+t+" mg/dL");
		    	}
			    
		

		}
		
		// Each lookup opens and closes its own adapter and cursor.
		c.close();
		objint.close();
		

		

	
	}
});


content = (FrameLayout)(findViewById(R.id.content));
content.addView(rootView, 0);
 
	}
	
	
	/* Create a Menu Option */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// The search item is hidden only when the launching intent carries "frmsrch" equal to "y".
		// Missing extras or a missing key leave it visible.
		final Bundle extras	= this.getIntent().getExtras();
		
		if(extras != null)
		{
			String frmSearch = extras.getString("frmsrch");
			if(frmSearch != null){
			if(frmSearch.equals("y")){	
				menuSearch.setVisible(false);
			}}
		}
		return true;
	}

	/**
	 * Handles each known item by starting a screen or going back, then returns false whichever
	 * item was chosen.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		
		if(id == android.R.id.home)
		{
			super.onBackPressed();
			
		}
		else if (id == R.id.action_share) 
		{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}
		 else if (id == R.id.action_about) 
		{
			Intent intAbout = new Intent(this, About.class);
			startActivity(intAbout);
		}
		 else if (id == R.id.action_settings) 
		{
			Intent intAbout = new Intent(this, Settings.class);
			startActivity(intAbout);
		}
		 else if (id == R.id.action_send_feedback) 
		{
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			
			Intent intFeedBack	= new Intent(this, PostFeedback.class);
			
			intFeedBack.putExtras(bundle);
			
			startActivity(intFeedBack);
		}
		 
		 else if (id == R.id.action_rate) 
		{
			// Opens the store listing through MainActivity.startLink only when a connected network
			// exists, and otherwise shows a short toast.
			if(isNetworkAvailable()){
				
			Intent intRate = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.galdalio"));
			MainActivity.startLink(this, intRate);
			}
			else{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		
		return false;
	}
	
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager = (ConnectivityManager)
	            getSystemService(CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo gives null when there is no default network, which the check below
	    // treats as offline.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

//on back//
public void onBackPressed()
{
super.onBackPressed();
}



/**
 * Scales by 10^digit, rounds to the nearest whole number and scales back; for example,
 * roundnum(3.14159, 2) gives 314.159, then 314, then 3.14.
 */
public double roundnum(double data,int digit){
	   
	   return ((double) Math.round(data * Math.pow(10, digit))) / Math.pow(10, digit);
	   
   }

}
