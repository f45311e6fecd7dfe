/*
 * Lists the drugs of one category, given by the catname and catid intent extras, and opens
 * DrugDetails for a tapped row. onCreate first ensures the promo database exists through
 * PromoDBManager.createDataBase and asks PromoDBAdapter whether drug-index access is valid. That
 * answer chooses between two DrugsDBAdapter queries for catid. The resulting cursor feeds a
 * DrugCursorAdapter and is kept in drugCursor until onDestroy closes it. A frmsrch extra equal to
 * "y" marks entry from search: it is passed on to DrugDetails and hides the search menu item.
 */
package com.galdalio;

import android.app.ProgressDialog;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;

public class DrugNames extends MainActivity 
{
	String qid,xml,reason;
	ProgressDialog myDialog;
	/**
	 * Category name from the extras; when it is missing the title becomes the text "null" through
	 * String.valueOf.
	 */
	private String catname;
	FrameLayout content;
	View contentView;
	View rootView;
	public final static String TAG = "DrugNames";
	
	private ListView listView;
	private DrugCursorAdapter customAdapter;	
	/**
	 * Kept so onDestroy can close the cursor that backs customAdapter.
	 */
	private Cursor drugCursor;
	
	/**
	 * Builds the activity object directly with its no-argument constructor.
	 */
	public static DrugNames newInstance()
	{
		return new DrugNames();
	}
	
	/**
	 * Posts and removes Runnables for drawableCallback, which sets invalidated drawables as the
	 * action bar background.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Gray start color for the action bar fade; onCreate reassigns it to green.
	 */
	private int currentColor = 0xFF666666;
	
	private Drawable.Callback drawableCallback = new Drawable.Callback() 
	{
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This class never sets a content view, so left_drawer, drawer_layout and content come
		// from the layout installed by the parent onCreate.
		super.onCreate(savedInstanceState);
		
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true); // highlight current item
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// Opening the drawer also calls menuRun with 3, the drawer position checked above.
		mDrawerToggle=new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close ) 
	    {
			 public void onDrawerOpened(View view) 
			 {
				 menuRun(3,"DP",false);
			 }
	    };
	       
	    drawerLayout.setDrawerListener(mDrawerToggle);

	    // The indicator is off so home acts as up, handled in onOptionsItemSelected.
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
	    
	    setBanner("DPI");
	    
	    // Flags are changed before setStatusBarColor because the color only applies when system
	    // bar backgrounds are drawn and the translucent status bar is off.
	    Window window = this.getWindow();
	    // clear FLAG_TRANSLUCENT_STATUS flag:
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    // finally change the color
	    window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));
		
		
		// Gray layered over actionbar_bottom serves as the fade's first frame.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			
		
		currentColor = Color.parseColor("#FF8A951E"); // Green Theme
		ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
	    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newcolorDrawable, bottomDrawable });

	    // The green background is set first and then replaced by a TransitionDrawable that fades
	    // from gray to green over 20 ms; oldBackground then holds green.
	    getSupportActionBar().setBackgroundDrawable(newBackground);
	 
	    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
	    getSupportActionBar().setBackgroundDrawable(transitionDrawable);
	    transitionDrawable.startTransition(20);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    oldBackground = newBackground;
	      
			    
		// createDataBase must run before PromoDBAdapter opens the file; an IOException becomes an
		// Error that ends onCreate.
		PromoDBManager myDbHelper = new PromoDBManager(this);
    	
    	try { 
    		myDbHelper.createDataBase();
     	} catch (IOException ioe) {
     		throw new Error("Unable to create database");
     	}
	    // The helper is only needed to make sure the file exists, so it is closed before the
	    // adapter opens its own connection.
	    myDbHelper.close();
        
	    
	    
	    PromoDBAdapter promoDbAdpt = new PromoDBAdapter(this);
        promoDbAdpt.Open();
        // Read once per onCreate and used below to choose the drug query; the adapter is closed
        // right away.
        boolean is_valid_access = promoDbAdpt.ValidDrugIndexAccess();
        promoDbAdpt.close();
        
		
		String catid = "";
			
		Bundle extras = getIntent().getExtras();
		// Without extras, catname stays null and catid keeps its initial value; when extras exist
		// but lack a key, getString returns null.
		if (extras != null) 
		{	    	
			catname=extras.getString("catname");
			catid=extras.getString("catid");
		}
		
		getSupportActionBar().setTitle(String.valueOf(catname));
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final View myInflatedView = inflater.inflate(R.layout.drug_names, null, false);
		
		listView = (ListView)myInflatedView.findViewById(R.id.drug_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,	long id) 
			{
				Intent i;
				// The id and name are read from the row's TextViews, so they are whatever
				// DrugCursorAdapter bound into title and drugid.
				TextView drugnameview= (TextView) v.findViewById(R.id.title);
				TextView drugidview = (TextView)v.findViewById(R.id.drugid);
				boolean is_search = false;
		    	// frmsrch is read again from the intent at tap time; only the exact string "y"
		    	// counts as coming from search.
		    	Bundle extras = getIntent().getExtras();
		    	
				if (extras != null) 
				{	    	
					String s = extras.getString("frmsrch");
					if(s!=null && s.equals("y"))
					{				
						is_search=true;
				    }
				}
				// Both branches send the same drugid, drugname and catname; the search branch adds
				// frmsrch "y" so DrugDetails knows the entry path.
				if(is_search)
				{
					i = new Intent(DrugNames.this,DrugDetails.class);
					i.putExtra("drugid", drugidview.getText().toString());
					i.putExtra("drugname", drugnameview.getText().toString());
					i.putExtra("catname", catname);
					i.putExtra("frmsrch", "y");
					startActivity(i);
				}
				else
				{
					i = new Intent(DrugNames.this,DrugDetails.class);
					i.putExtra("drugid", drugidview.getText().toString());
					i.putExtra("drugname", drugnameview.getText().toString());
					i.putExtra("catname", catname);
					startActivity(i);
				}	
				
			}
			
		});
		
		DrugsDBAdapter DBAdapter = new DrugsDBAdapter(myInflatedView.getContext());
		DBAdapter.Open();
		Cursor cur;
		
		// Valid access selects the promo query; otherwise the standard query runs, each taking the
		// same catid.
		if(is_valid_access)
		{
			cur = DBAdapter.fetchPromoDrugWithSynoByCatid(catid);
		}			
		else
		{
			cur = DBAdapter.fetchDrugWithSynoByCatid(catid);
		}	
		
		customAdapter = new DrugCursorAdapter(myInflatedView.getContext(),cur);
		drugCursor = cur;
		listView.setAdapter(customAdapter);
		// DBAdapter is closed right after the list gets its adapter; the cursor itself stays open
		// in drugCursor.
		DBAdapter.close();
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the list under any other children of content.
		content.addView(myInflatedView, 0);
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returning true shows the menu; when the entry came from search, the inherited menuSearch
		// item is hidden.
		super.onCreateOptionsMenu(menu);
		
		boolean is_search = false;
    	Bundle extras = getIntent().getExtras();
    	
		if (extras != null) 
		{	    	
			String s = extras.getString("frmsrch");
			if(s!=null && s.equals("y"))
			{				
				is_search=true;
		    }
		}
		
		if(is_search)
		{			
			menuSearch.setVisible(false);
		}
	    	
		
		
		return true;
	}	
	
	
	/**
	 * Same actions as the other screens; every branch ends at return false, including handled
	 * items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    

		switch (item.getItemId()) 
		{
			case android.R.id.home:
				super.onBackPressed();				
				break;
	        
	        case R.id.action_share:
	        	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));	     
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Share This"));
				break;

	
			case R.id.action_about:
				Intent i2 = new Intent(this,About.class);			
				startActivity(i2);
				break;
			
			case R.id.action_settings:
				Intent i3 = new Intent(this,Settings.class);			
				startActivity(i3);				
				break;
			
			
			case R.id.action_send_feedback:
				Bundle b = new Bundle();
				b.putString("title", "Send Feedback");
				Intent lIntent = new Intent(this, PostFeedback.class);        		
				lIntent.putExtras(b);
				startActivity(lIntent);				
				
				break;
	
			case R.id.action_rate:
				// The store link opens only with a connected network; otherwise a short toast is
				// shown.
				if(isNetworkAvailable()) 
				{
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
					MainActivity.startLink(this, marketIntent);
				}
				else
				{
					Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
				break;
				
				
				
			

	    }
		return false;
	}
	
	
	/**
	 * getActiveNetworkInfo returns null with no active network, hence the null check before
	 * isConnected.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
		
	@Override
	public void onDestroy() {
		// drugCursor is still null if onCreate stopped before the query, for example when
		// createDataBase failed, so the check guards that case.
		if (drugCursor != null) {
			drugCursor.close();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
	     
		
			// No extra handling; the inherited back behaviour runs.
			super.onBackPressed();
		 
	}
	
	
}
