/*
 * Shows the list of conference abstracts for one type, chosen by the title and typeid extras of
 * the starting intent. onCreate styles the action bar and status bar, inflates the list layout and
 * opens ConfAbstractDBAdapter. It then feeds the cursor from fetchAbstractsByType into
 * ConfAbstractArtCursorAdapter. Tapping a row while a network is connected reads the id, title and
 * link from that row's views and starts ConfAbstractArtDetails with them. The adapter's cursor and
 * the database stay open for the activity's life and are released in onDestroy.
 */
package com.galdalio;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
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

public class ConferenceArticles extends MainActivity {
	
	public static final String TAG = "ConferenceArticles";
	String conftitle;
	private String typename;
	private ConfAbstractArtCursorAdapter customAdapter;
	private ConfAbstractDBAdapter dbCLI;
    private ListView listView;
    View rootView;
    View contentView;
    
	FrameLayout content;
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
    /**
     * Opaque grey in ARGB form. onCreate uses it for the starting background, then replaces it
     * with the parsed red.
     */
    private int currentColor = 0xFF666666;
	
	/**
	 * Builds a plain instance with no extras set.
	 */
	public static ConferenceArticles newInstance() 
	{
		ConferenceArticles fragment = new ConferenceArticles();
		return fragment;
	}
	
	/**
	 * Sets the action bar background to whichever drawable invalidates. Scheduled and cancelled
	 * frames are run or removed on the activity's handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() 
    {
        @Override
        public void invalidateDrawable(Drawable who) 
        {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what)
        {
            handler.removeCallbacks(what);
        }
    }; 
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Conferences & CME Center");
		final ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 10 as checked. The opened-drawer hook passes the same index to
		// menuRun.
		mDrawerList.setItemChecked(10, true);
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(10, "UP", false);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// Builds the starting background: the grey currentColor under the shadow layer.
		ColorDrawable _colorDrawable = new ColorDrawable(currentColor);
		Drawable _actionBarBgDrawable = getResources().getDrawable(R.drawable.actionbar_bottom); //shadow drawable just below the action bar
		oldBackground = new LayerDrawable(new Drawable[] { _colorDrawable, _actionBarBgDrawable });

		// The alpha byte is FF, so the new colour is fully opaque.
		currentColor = Color.parseColor("#FFAE132A");
		
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable actionBarBgDrawable = getResources().getDrawable(R.drawable.actionbar_bottom); //shadow drawable just below the action bar
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, actionBarBgDrawable });

		getSupportActionBar().setBackgroundDrawable(layerDrawable);

		// Cross-fades from the grey layer to the red one over 20 ms. This replaces the
		// layerDrawable set just above as the action bar background.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// Keeps the red layer as the starting point for any later transition.
		oldBackground = layerDrawable;
		
		setBanner("CCI");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	     // Inflated without a parent. It is added to the content frame at the end of onCreate.
	     View v = inflater.inflate(R.layout.conferencearticle, null, false);
		
	     // typeid keeps this empty default when the intent carries no extras.
	     String typeid = "";
	     Bundle extras = getIntent().getExtras();
			if(extras !=null)
			{
				typename = extras.getString("title");
				typeid = extras.getString("typeid");
			}
			
			// String.valueOf turns a missing title into the text "null" instead of throwing.
			getSupportActionBar().setTitle(String.valueOf(typename));
			conftitle = String.valueOf(typename);
		
			listView = (ListView) v.findViewById(R.id.art_list);
			
			dbCLI = new ConfAbstractDBAdapter(v.getContext());
			dbCLI.Open();
			
			// Setting Item click Listner for the listview
			final String finalTypeid = typeid;
			// typeid is reassigned above, so the listener captures the final copy finalTypeid
			// instead.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) 
				{
					Log.d("", "clicked on item: "+position);
					// isNetworkAvailable counts an active network only when it is connected.
					if(isNetworkAvailable())
					{
					// Getting the title, ID and link from the clicked row item
					TextView txtname = (TextView) v.findViewById(R.id.title);
					
					TextView txtartid = (TextView) v.findViewById(R.id.artid);
					
					TextView txtartlink = (TextView) v.findViewById(R.id.artlink);

					// The extras come from the tapped row's own views, so they carry whatever the
					// cursor adapter bound into title, artid and artlink.
					Intent showDetailActCntct = new Intent(ConferenceArticles.this, ConfAbstractArtDetails.class);

					showDetailActCntct.putExtra("artid", txtartid.getText().toString().trim());
					
					showDetailActCntct.putExtra("artname", txtname.getText().toString().trim());
					showDetailActCntct.putExtra("catname", typename.toString().trim());
					// Under the key abstract_id this passes the type id from this screen's intent,
					// not an id taken from the row.
					showDetailActCntct.putExtra("abstract_id", finalTypeid.toString());
					showDetailActCntct.putExtra("artlink", txtartlink.getText().toString().trim());
					startActivity(showDetailActCntct);
					}
					else
					{
						Toast.makeText(ConferenceArticles.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
					}

				}
			});
			
			// The cursor is created while the database is open; dbCLI and the cursor stay open
			// until onDestroy.
			customAdapter = new ConfAbstractArtCursorAdapter(v.getContext(), dbCLI.fetchAbstractsByType(typeid));
			listView.setAdapter(customAdapter);
			
			
			content = (FrameLayout) findViewById(R.id.content);      
		      // Index 0 puts the list first among the frame's children, so it is drawn beneath any
		      // views already there.
		      content.addView(v, 0);
		
        
	} 
	
	private String loadSavedPreferences(String key)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns "L" when the key has never been saved.
        String radiopreference = sharedPreferences.getString(key, "L"); 
        return radiopreference;
	}
    
    @Override
      public boolean onOptionsItemSelected(MenuItem item) {
              int id = item.getItemId();

              // Home goes back. This is a separate if, so the chain below still runs but matches
              // none of its ids.
              if (id == android.R.id.home) 
              {
            	  super.onBackPressed();
              }

              // Sends the subject and text strings as plain text through a chooser titled Share
              // This.
              if (id == R.id.action_share) 
              {
                     Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                     intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                     intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                     intent.setType("text/plain");
                     startActivity(Intent.createChooser(intent,"Share This"));
               }
              else if (id == R.id.action_about) 
              {
                      Intent about = new Intent(this,About.class);
                      startActivity(about);
              }
              
              else if (id == R.id.action_settings) 
              {
                      Intent settings = new Intent(this,Settings.class);
                      startActivity(settings);
              }
              else if (id == R.id.action_send_feedback) 
              {
                      Bundle extras = new Bundle();
                      extras.putString("title", "Send Feedback");
                      Intent sendfeedback = new Intent(this,PostFeedback.class);
                      sendfeedback.putExtras(extras);
                      startActivity(sendfeedback);
              } 
              else if (id == R.id.action_rate) 
              {
      	        // The store link is opened only when a network is connected; otherwise a toast is
      	        // shown.
      	        if(isNetworkAvailable())
      	        {
      	                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
      	                MainActivity.startLink(this, rateintent);
      	        }
      	        else
      	        {
      		        Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
      	        }
              }
       	 
              Log.d("","called menu");

              // Returns false for every item, including those handled above.
              return false;

      }
    
    private boolean isNetworkAvailable() 
    {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when there is no default network, hence the null check
	    // before isConnected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
		
	@Override
	public void onDestroy()
	{
		// The adapter lets go of its cursor before dbCLI closes the database that the cursor reads
		// from.
		if (customAdapter != null)
		{
			customAdapter.changeCursor(null);
		}
		if (dbCLI != null)
		{
			dbCLI.close();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
}
