/*
 * Shows drug-interaction results, received as HTML in the DrugResult intent extra, inside the
 * content frame provided by MainActivity. onCreate styles the status bar and action bar and swaps
 * in a drawer toggle that runs menuRun for item 7 when the drawer opens. It then inflates
 * drug_interaction_result, loads the HTML into its WebView and inserts the view at index 0 of
 * R.id.content. onOptionsItemSelected handles up navigation and the shared overflow actions; the
 * rate action first checks connectivity with isNetworkAvailable.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrugIntResults extends MainActivity 
{
	/**
	 * The frame from the inherited layout and the inflated results view that gets placed into it.
	 */
	FrameLayout content;
	View rootView;
	
	/**
	 * Posts and removes Runnables for drawableCallback, whose invalidations set the drawable again
	 * as the action bar background.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Gray start color for the action bar fade; onCreate reassigns it to red.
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
	public void onCreate(Bundle savedInstanceState) 
	{
		// This class never sets a content view, so left_drawer, drawer_layout and content are
		// looked up in the layout installed by the parent onCreate.
		super.onCreate(savedInstanceState);
		
		// setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
		// FLAG_TRANSLUCENT_STATUS is cleared, which is why both flags change first.
		Window window = this.getWindow();
	    // clear FLAG_TRANSLUCENT_STATUS flag:
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(7, true); // highlight current item
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// Opening the drawer also calls menuRun with 7, the same position checked in the drawer
		// list.
		mDrawerToggle=new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close ) 
	    {
			 public void onDrawerOpened(View view) 
			 {
				 menuRun(7,"DI",false);
			 }
	    };
	       
	    drawerLayout.setDrawerListener(mDrawerToggle);
	    // With the drawer indicator off, home shows an up arrow, which onOptionsItemSelected
	    // handles as back.
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();    
		
	    getSupportActionBar().setTitle("Drug Interaction Results"); 
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and without attaching, so it can be added to content at a chosen
		// index further down.
		rootView = inflater.inflate(R.layout.drug_interaction_result, null, false);
		setBanner("DII");
		
		
		
		// Gray layered over actionbar_bottom forms the starting frame of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
		
		currentColor = Color.parseColor("#FFAE132A"); // RED Theme
	    ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
	    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newcolorDrawable, bottomDrawable });
	
	    // The red background is set first and then replaced by a TransitionDrawable that fades
	    // from the gray layer to the red one over 20 ms.
	    getSupportActionBar().setBackgroundDrawable(newBackground);
	 
	    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
	    getSupportActionBar().setBackgroundDrawable(transitionDrawable);
	    transitionDrawable.startTransition(20);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    // Keeping red as oldBackground means any later transition would start from red.
	    oldBackground = newBackground;
	      
		
		Bundle extras = getIntent().getExtras();
		// When there are no extras the WebView stays blank, but the view is still added to
		// content.
		if (extras != null) 
		{
			String myvarreceived = (String) extras.get("DrugResult");
			WebView mWebView = (WebView)rootView.findViewById(R.id.webview);
	    	mWebView.loadDataWithBaseURL(null, myvarreceived, "text/html", "utf-8",null);	    	
	    	// Returning true consumes the long press, so no selection or context menu starts on
	    	// the results.
	    	mWebView.setOnLongClickListener(new View.OnLongClickListener() 
	    	{
				@Override
				public boolean onLongClick(View v) 
				{
					return true;
				}
	    		
	    	});
	    	mWebView.setLongClickable(false);
		}	
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the results beneath any other children of content.
		content.addView(rootView, 0);
	}
	
	/**
	 * Every branch ends at return false, including the items it handled.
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
				// The store page opens only with a connected network; otherwise a short toast is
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
	 * getActiveNetworkInfo returns null when there is no active network, hence the null check
	 * before isConnected.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
		
	@Override
	public void onBackPressed() {
	     
		
			super.onBackPressed();
		 
	}
	

}
