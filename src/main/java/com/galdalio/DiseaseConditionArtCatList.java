/*
 * Shows the articles of one sub-bucket inside the content frame inherited from MainActivity, with
 * the sub-bucket id, name, route key and flow marker all taken from the launching intent's extras.
 * onCreate wires the drawer toggle, reads the extras, then uses the flow marker to pick the status
 * bar colour, action bar colour, banner and checked drawer row. It then loads rows from
 * PedArticleDBAdapter into a cursor adapter and adds the inflated list view to the frame. A row
 * tap checks connectivity and opens one of two detail activities depending on Root_Key. The
 * adapter's cursor stays open for the list's lifetime and is closed in onDestroy.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DiseaseConditionArtCatList extends MainActivity {

	public static final String TAG = DiseaseConditionArtNames.class
			.getSimpleName();
	/**
	 * Owns the cursor returned by fetchArticleBySubBucketID; onDestroy closes it through
	 * getCursor().
	 */
	private DCArtCatListCursorAdapter customAdapter;
	private ListView listView;
	private String subbktid;
	private String subbktname;
	/**
	 * The "Key" extra; the item listener compares it with Key_1 and Key_2, and a value matching
	 * neither makes a connected tap open nothing.
	 */
	private String Root_Key;
	/**
	 * Assigned only when Root_Key equals Key_1, so it is null on every other route and is
	 * forwarded only on that route.
	 */
	private String frm;
	/**
	 * Stays null when the extra is absent; every comparison calls equals on ActivityFlowFrom_Key,
	 * so a null value simply selects the default branch.
	 */
	private String ActivityFlowFrom;
	FrameLayout content; 

	public static DiseaseConditionArtNames newInstance() {
		DiseaseConditionArtNames fragment = new DiseaseConditionArtNames();
		return fragment;
	}

	View rootView; 
	View contentView;
	
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * 0xFF666666 is the colour of the first layer of the action bar fade; onCreate then replaces
     * it with the colour for this flow.
     */
    private int currentColor = 0xFF666666;
    String Key_1 = "DCAZD"; //A_Z Category
    String Key_2 = "DCAN"; //Article Names
    String ActivityFlowFrom_Key = "VaccRem";
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
	            R.string.drawer_open, R.string.drawer_close){
	    	        
		    /** Called when a drawer has settled in a completely open state. */
		    @Override
		    public void onDrawerOpened(View drawerView) {
				// The field is read when the drawer opens, not when this listener is built, so it
				// sees the value that onCreate reads from the extras a few steps later.
				if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))
				{
		    		menuRun(11, "IZ", false);	

				}
				else
				{
		    		menuRun(2, "DC", false);	
				}

		    }
			};
		    drawerLayout.setDrawerListener(mDrawerToggle);	

			mDrawerToggle.setDrawerIndicatorEnabled(false); //To hide the Hamburger icon

			mDrawerToggle.syncState();
		    
	
		 // Without extras every string field stays null: the title becomes "null" and a null id is
		 // passed to fetchArticleBySubBucketID.
		 Bundle extras = getIntent().getExtras();
		 if (extras != null) 
		 {
			 subbktname = extras.getString("subbktname");
			 subbktid = extras.getString("subbktid");
			 Root_Key = extras.getString("Key");
			 if(Key_1.equals(Root_Key))
			 { 
			 frm = extras.getString("frmsection"); 
			 }
			 ActivityFlowFrom = extras.getString("ActivityFlowFrom");
		 }
		 
				Window window = getWindow();

		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		       
		        // clear FLAG_TRANSLUCENT_STATUS flag:
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		       
		        // finally change the color
		       if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))
		       window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));

		       else
		       window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));     
		 
		 
			// The fade runs from the starting colour plus the bottom drawable to the new colour
			// plus the same drawable; setting ld first is overridden at once by td, which
			// cross-fades over 20 ms.
			ColorDrawable oldColor =  new ColorDrawable(currentColor); 
			Drawable oldBD = this.getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground  = new LayerDrawable(new Drawable[] { oldColor, oldBD });


			if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))			
			currentColor = Color.parseColor("#FF4D6299");
			else
			currentColor = Color.parseColor("#FF8A951E");
			
			
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable }); 
		    getSupportActionBar().setBackgroundDrawable(ld);
			TransitionDrawable td =  new TransitionDrawable(new Drawable[] { oldBackground, ld });
			getSupportActionBar().setBackgroundDrawable(td); 
			td.startTransition(20); 
			getSupportActionBar().setDisplayShowTitleEnabled(true);
	    
			getSupportActionBar().setDisplayShowTitleEnabled(true);
	    // Keeps the finished layer so that any later fade would begin from the colour now shown.
	    oldBackground = ld;
		
		
		if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))
		setBanner("VCI");
		else 
		setBanner("DCI");
	    
		((ListView)findViewById(R.id.left_drawer)).setItemChecked(ActivityFlowFrom_Key.equals(ActivityFlowFrom) ? 11 : 2, true);
		
	    Log.d("subbktname", subbktid + "@#$" +  subbktname);
	    
	    // String.valueOf turns a missing name into the text "null" instead of passing null to
	    // setTitle.
	    getSupportActionBar().setTitle(String.valueOf(subbktname));			
	    LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    
	    // Inflated with no parent; it is attached later at index 0 of the content frame, so it is
	    // drawn beneath any child the frame already holds.
	    View diseaseView = mInflater.inflate(R.layout.disease, null, false);
		
		listView = (ListView) diseaseView.findViewById(R.id.art_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			   // Both routes need a connection; without one the tap only shows a toast.
			   if (isNetworkAvailable()) {
	
				// The id and label are read from the tapped row's TextViews rather than from the
				// cursor, so the row layout must contain R.id.title and R.id.artid.
				TextView relalabelview = (TextView)view.findViewById(R.id.title);
				TextView relaidview = (TextView)view.findViewById(R.id.artid);
				
				if(Key_1.equals(Root_Key))
				{
					Intent i = new Intent(DiseaseConditionArtCatList.this,
					DiseaseConditionA_Z_Details.class);

					i.putExtra("ArtId", relaidview.getText().toString());				
					i.putExtra("ArtName", relalabelview.getText().toString());
					i.putExtra("frmsection", frm);																		
					i.putExtra("subbktid",  subbktid);
					i.putExtra("subbktname", subbktname);
					
					// The flow marker is forwarded only on the Key_1 route and only when it equals
					// "VaccRem"; any other value is dropped.
					if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))			
					i.putExtra("ActivityFlowFrom",  "VaccRem");
					
					
					startActivity(i);
				}
				else if(Key_2.equals(Root_Key))
				{
					// This route forwards neither frmsection nor the flow marker.
					Intent i = new Intent(DiseaseConditionArtCatList.this,DiseaseConditionDetails.class);
					i.putExtra("ArtId", relaidview.getText().toString());							
					i.putExtra("ArtName", relalabelview.getText().toString());
					i.putExtra("subbktid",  subbktid);
					i.putExtra("subbktname", subbktname);
					startActivity(i);
				}
				
			  }
			  else
			   {
				 Toast.makeText(DiseaseConditionArtCatList.this, "Internet connectivity currently not available.",
	   					   Toast.LENGTH_SHORT).show();
	   			 
			   }

		}
        });

		 // The database is opened, queried and closed in that order, while the cursor itself stays
		 // with the adapter until onDestroy.
		 PedArticleDBAdapter db = new PedArticleDBAdapter(diseaseView.getContext());
		 db.Open();
		 customAdapter = new DCArtCatListCursorAdapter(diseaseView.getContext(),db.fetchArticleBySubBucketID(subbktid));
		 listView.setAdapter(customAdapter);
		 db.close();
		
	
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(diseaseView,0);	
	}

	@Override
	protected void onDestroy() {
		// Both checks cover the case where onCreate never reached setAdapter or the adapter's
		// cursor has already been cleared.
		if (customAdapter != null && customAdapter.getCursor() != null) {
			customAdapter.getCursor().close();
		}
		super.onDestroy();
	}
	
    
	
	/**
	 * Returns false for every item, including the ones handled below.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    int id = item.getItemId();
        if (id == android.R.id.home)
        {
                // The home arrow behaves like the back key.
                super.onBackPressed();
         }
	    else if (id == R.id.action_share)
	    {  		 

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
	    }
		else if (id == R.id.action_about)
	    {
			Intent i1 = new Intent(this, About.class);
				startActivity(i1);
	    }
		else if (id == R.id.action_settings)
	    {
			
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
	    }
		else if (id == R.id.action_send_feedback)
	    {
			Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
			
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(bundle);
			startActivity(i);
	    }
		else if (id == R.id.action_rate)
	    {
			   
			   // The store link opens only when connected, through MainActivity.startLink.
			   if (isNetworkAvailable()) {			
			   Intent rate = new Intent(Intent.ACTION_VIEW, 
			   Uri.parse("market://details?id=com.galdalio"));
			   MainActivity.startLink(this, rate);
		   }
		   else
		   {
			 Toast.makeText(this, "Internet connectivity currently not available.",
   					   Toast.LENGTH_SHORT).show();
   			 
		   }
			
	    }
		
		return false;
	 }
	
	
	@Override
	// Back key pressed
	public void onBackPressed() 
	{
		   super.onBackPressed(); 

	}	
	
	/**
	 * getActiveNetworkInfo returns null when there is no default network, so the null test is
	 * needed before isConnected.
	 */
	private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    // An active network counts only when it is connected.
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}	
	
	 /**
	  * Lets a drawable repaint the action bar background and schedule or cancel its frame
	  * callbacks on the activity's handler.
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
}
