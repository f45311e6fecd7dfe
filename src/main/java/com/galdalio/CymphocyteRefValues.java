/*
 * Shows lymphocyte reference ranges by age inside the inherited activity frame. onCreate marks the
 * drawer entry and its notification, recolours the status and action bars, inflates the form into
 * the content frame and fills two spinners: one with age bands read through MedicalCalcDBAdapter,
 * one with five fixed marker names. Pressing enter looks up the row for the chosen age id and
 * formats that marker's stored range into the result text, and reset clears it. The age list and
 * the id list are filled in the same order, because the age spinner's position is used as an index
 * into the id list.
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

public class CymphocyteRefValues extends MainActivity {
	
	/**
	 * Inflated form. It is built without a parent and only becomes visible once onCreate adds it
	 * to the content frame.
	 */
	View rootView;
	RelativeLayout layout_reference;
	/**
	 * Age band spinner and marker spinner. Reset returns both to position 0.
	 */
	private Spinner spinner1,spinner2;
    /**
     * Bound to the looper of the thread that creates the activity, so drawableCallback runs
     * scheduled drawable frames on that thread.
     */
    private final Handler handler = new Handler();
	/**
	 * Start layer of the action bar fade. After the transition is built, onCreate replaces it with
	 * the teal layer.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
    public static final String TAG = "CymphocyteRefValues";
    FrameLayout content;

    // Redraws the action bar background whenever the drawable asks for it
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The when value is on the uptime clock, the same base Handler.postAtTime uses, so the
			// frame runs at the time the drawable asked for.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
    
    public static CymphocyteRefValues newInstance() {
        return new CymphocyteRefValues();
    }

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Marks the fourth drawer entry (index 3) as the current screen. The drawer list is looked
    	// up after super.onCreate, which this line depends on.
    	ListView lv  = (ListView) findViewById(R.id.left_drawer);
    	lv.setItemChecked(3, true);
		

    	
    	//For Removing new Symbol on notifications
  		NotificationsInAppDBAdapter handler=new NotificationsInAppDBAdapter(this);
  		// Marks the notification entry keyed C40 as read. The adapter is opened just for this one
  		// update and closed right after.
  		handler.Open();
		handler.updateNotificationMenuRead("C40","1");
		handler.close();
		
		
    	
    	
        //Lay out menu drawerlayout
      	//We need to make sure that the action bar is aware of the drawer toggle.
  		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
  		mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,
  				R.string.drawer_open, R.string.drawer_close 
  				){
  			
  			// Called when a drawer has settled in a completely open state.
  			@Override
  			public void onDrawerOpened(View drawerView) {
  				
  				// Opening the drawer passes menuRun the same index 3 and key C40 used above.
  				menuRun(3, "C40",true);
  			}
  	    	
  		};
  		mDrawerLayout.setDrawerListener(mDrawerToggle);
  		// With the drawer icon turned off, the home button shows the up arrow enabled below, and
  		// onOptionsItemSelected treats it as back.
  		mDrawerToggle.setDrawerIndicatorEnabled(false);
  	    mDrawerToggle.syncState();

    	
        getSupportActionBar().setTitle("Lymphocyte Reference Values"); 
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView =    inflater.inflate(R.layout.cymphocyterefvalues, null, false);
        layout_reference  = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
       
        // Tapping the reference area opens CalcRefrence.
        layout_reference .setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			Intent i=new Intent(CymphocyteRefValues.this,CalcRefrence.class);
    			startActivity(i);
    		}
    	});
    	
        Window window = this.getWindow();
		
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// System bar backgrounds must be drawn and translucent status must be off, or
		// setStatusBarColor has no visible effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
       
		
		
		//For Changing the ActionBar color programmatically
		ColorDrawable ColorDraApp = new ColorDrawable(currentColor);
		Drawable drawablebottomApp = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);
		// The old background is the grey start colour layered under the bottom edge drawable.
		oldBackground=new LayerDrawable(new Drawable[] {ColorDraApp,drawablebottomApp});
		
		currentColor=	Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] {colorDrawable, bottomDrawable});
		
		
		getSupportActionBar().setBackgroundDrawable(ld);
		// Fades from the grey layer to the teal layer over 20 ms. oldBackground then holds the
		// teal layer, so any later fade starts from it.
		TransitionDrawable trd=new TransitionDrawable(new Drawable[]{oldBackground,ld});
		getSupportActionBar().setBackgroundDrawable(trd);
		trd.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground=ld;
		
		setBanner("MCI"); 
       final TextView lymphocyteres = (TextView) rootView.findViewById(R.id.lymphocyteres);  
       spinner1 = (Spinner)  rootView.findViewById(R.id.spinner1);
       
       List<String> ageList = new ArrayList<String>();
       // Runs parallel to ageList: entry i holds the row id for the age shown at spinner position
       // i.
       final List<String> AgeVallist = new ArrayList<String>();
 		
        MedicalCalcDBAdapter medicalcalcobject = new MedicalCalcDBAdapter(this);
        medicalcalcobject.Open();
        
 		Cursor cursorforoptions= medicalcalcobject.fetchAllcymphocyte();
 		 cursorforoptions.moveToFirst();
 		
 		// Reads one age and one id per row. The cursor advances only while it is not on the last
 		// row, so the loop runs once per row and stays on a valid row.
 		for (int i = 0; i < cursorforoptions.getCount(); i++) {
 	    	
 		       ageList.add(cursorforoptions.getString(cursorforoptions.getColumnIndex("age")).trim());
 		       AgeVallist.add(cursorforoptions.getString(cursorforoptions.getColumnIndex("id")).trim());
 		      if(!cursorforoptions.isLast()) cursorforoptions.moveToNext();
 		   
 	    }
 		cursorforoptions.close();
 		medicalcalcobject.close();
       
      // spinner_item1 styles the closed spinner and spinner_item styles the drop-down rows.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item1,ageList);
		 adapter.setDropDownViewResource(R.layout.spinner_item);
		 spinner1.setAdapter(adapter);
       
		  spinner2 = (Spinner)  rootView.findViewById(R.id.spinner2); 
		  
		  // Fixed marker labels. The enter handler compares against these exact strings to pick a
		  // column.
		  List<String> chems = new ArrayList<String>();
		  chems.add("CD3");
		  chems.add("CD4");
		  chems.add("CD8");
		  chems.add("CD4/CD8");
		  chems.add("CD19");
		  
		  ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1,chems);
		     adapter1.setDropDownViewResource(R.layout.spinner_item);
			 spinner2.setAdapter(adapter1);
	   
       

      
       Button btnenter = (Button) rootView.findViewById(R.id.btnenter);
      
      /*------------------------Reset Button---------------------------------------*/	
	     Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
	   btnreset.setOnClickListener(new View.OnClickListener()
	   {
		@Override
	 public void onClick(View v) {
		  	  // Clears the shown result and puts both spinners back on their first entries.
		  	  lymphocyteres.setText("");
		  	spinner1.setSelection(0);
		  	spinner2.setSelection(0);
		  
				}
		});
	 /*------------------------Enter Button---------------------------------------*/
      btnenter.setOnClickListener(new View.OnClickListener() {
   		
   		@Override
   		public void onClick(View v) {
   			
   		// A fresh adapter is opened for each press and closed once the lookup is done.
   		MedicalCalcDBAdapter medicalcalcobject = new MedicalCalcDBAdapter(CymphocyteRefValues.this);
 	    medicalcalcobject.Open();
         
 		// The age spinner's position indexes the parallel id list to get the row id.
 		Cursor CursorRef = medicalcalcobject.fetchcymphocyteByID((AgeVallist.get(spinner1.getSelectedItemPosition())));
 		
 		CursorRef.moveToFirst();
 		
 		// If no row exists for that id, the result text is left unchanged.
 		if(CursorRef.getCount() != 0)
			{
 			
 			if(spinner2.getSelectedItem().toString().trim().equals("CD3"))
 			{
 				
 				
 				String ref =  CursorRef.getString(CursorRef.getColumnIndex("cd3"));
 				
 				ref=ref.trim();
 				// The stored text is expected to be a dash range, a space, then a percentage part.
 				// For "1.5-3 60-80", RefArray is ["1.5-3", "60-80"] and RefArr is ["1.5", "3"].
 				// The counts become 1500 and 3000, and the text reads "1500 - 3000 cells/cu mm
 				// 60-80%".
 				String []RefArray = ref.split(" ");
 				String[] RefArr = RefArray[0].split("-");
 				// Multiplying by 1000 scales the stored figure to the cells/cu mm shown, and the
 				// int cast truncates any fraction.
 				int Min=(int) (Double.parseDouble(RefArr[0]) *1000);
 				int Max=(int) (Double.parseDouble(RefArr[1]) *1000);
 				RefArray[1] = RefArray[1].trim();
 				
 				String CD3 = Min + " - " + Max + " cells/cu mm "+ RefArray[1]+"%";
 				
 				
 				
 				lymphocyteres.setText("Reference values for given age are:- "+CD3);
 			}
 			
 			if(spinner2.getSelectedItem().toString().trim().equals("CD4"))
 			{
 				
 				
 				// Same parsing as the CD3 branch, read from the cd4 column.
 				String ref =  CursorRef.getString(CursorRef.getColumnIndex("cd4"));
 				
 				ref=ref.trim();
 				String []RefArray = ref.split(" ");
 				String[] RefArr = RefArray[0].split("-");
 				int Min=(int) (Double.parseDouble(RefArr[0]) *1000);
 				int Max=(int) (Double.parseDouble(RefArr[1]) *1000);
 				RefArray[1] = RefArray[1].trim();
 				
 				String CD4 = Min + " - " + Max + " cells/cu mm "+ RefArray[1]+"%";
 				
 				
 				
 				lymphocyteres.setText("Reference values for given age are:- "+CD4);
 			}
 			
 			if(spinner2.getSelectedItem().toString().trim().equals("CD8"))
 			{
 				
 				
 				// Same parsing as the CD3 branch, read from the cd8 column.
 				String ref =  CursorRef.getString(CursorRef.getColumnIndex("cd8"));
 				
 				ref=ref.trim();
 				String []RefArray = ref.split(" ");
 				String[] RefArr = RefArray[0].split("-");
 				int Min=(int) (Double.parseDouble(RefArr[0]) *1000);
 				int Max=(int) (Double.parseDouble(RefArr[1]) *1000);
 				RefArray[1] = RefArray[1].trim();
 				
 				String CD8 = Min + " - " + Max + " cells/cu mm "+ RefArray[1]+"%";
 				
 				
 				
 				lymphocyteres.setText("Reference values for given age are:- "+CD8);
 			}
 			
 			if(spinner2.getSelectedItem().toString().trim().equals("CD4/CD8"))
 			{
 				
 				
 				// The ratio is shown as stored, trimmed, with no scaling or split.
 				String CD4bi8 =  CursorRef.getString(CursorRef.getColumnIndex("cd4bi8")).trim();
 				
 				
 				lymphocyteres.setText("Reference values for given age are:- "+CD4bi8);
 			}
 			
 			if(spinner2.getSelectedItem().toString().trim().equals("CD19"))
 			{
 				
 				
 				// Same parsing as the CD3 branch, read from the cd19 column.
 				String ref =  CursorRef.getString(CursorRef.getColumnIndex("cd19"));
 				
 				ref=ref.trim();
 				String []RefArray = ref.split(" ");
 				String[] RefArr = RefArray[0].split("-");
 				int Min=(int) (Double.parseDouble(RefArr[0]) *1000);
 				int Max=(int) (Double.parseDouble(RefArr[1]) *1000);
 				RefArray[1] = RefArray[1].trim();
 				
 				String CD19 = Min + " - " + Max + " cells/cu mm "+ RefArray[1]+"%";
 				
 				
 				
 				lymphocyteres.setText("Reference values for given age are:- "+CD19);
 			}
			}
 		CursorRef.close();
 	    medicalcalcobject.close();
   	} 
      });
       content = (FrameLayout) this.findViewById(R.id.content);
        // Index 0 places the form beneath any views already in the content frame.
        content.addView(rootView, 0);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// inflate menu
		super.onCreateOptionsMenu(menu);
		
		// When the launching intent carries frmsrch set to y, the search item is hidden after the
		// inherited menu has been built.
		Bundle extras = getIntent().getExtras();
		String type = "";
		if (extras != null) {
			//The key argument here must match that used in the other activity
			type = extras.getString("frmsrch");
			if(type !=null && type.equals("y")){
				menuSearch.setVisible(false);
				
			}
		}
	

		// Returning true keeps the menu displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch ends by returning false. The feedback branch falls through to the final
		// return. Rate opens the store page only when a connected network exists and otherwise
		// shows a toast.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The up arrow behaves like the back key.
			super.onBackPressed();
			return false;
		} else if (itemId == R.id.action_share) {
			//Share
			Intent intent=new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));

			intent.setType("text/plain");
			// The chooser lets the user pick which app sends the plain-text share.
			startActivity(Intent.createChooser(intent, "Share This"));
			return false;
		}
		else if(itemId == R.id.action_about){
			//About

			Intent i=new Intent(this,About.class);
			startActivity(i);
			return false;
			
		}	
		else if(itemId == R.id.action_settings){
			//Setting

			Intent i=new Intent(this,Settings.class);
			startActivity(i);
			return false;
			
		}else if(itemId == R.id.action_send_feedback){
			//Feedback

			Bundle b = new Bundle();
			b.putString("title","Send Feedback");
			Intent i=new Intent(this, PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
		

		}
		else  if(item.getItemId() == R.id.action_rate){
			//Rate
			if (isNetworkAvailable())
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			else
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			
			return false;
		}
		return false;
	}
	
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE
				);
		// getActiveNetworkInfo returns null when there is no default network, hence the null check
		// below.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Defers entirely to the inherited back handling.
	 */
	@Override
	public void onBackPressed() {
		//Parent Back Pressed
		super.onBackPressed();

		
		
	}
	
	/**
	 * Scales by 10 to the power of places, rounds to the nearest whole number, then scales back.
	 * For example, roundnum(3.14159, 2) computes 314.159, rounds to 314 and returns 3.14; with
	 * places 0 it is plain rounding.
	 */
	public double roundnum(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}

   
}
